/*
 * Shows the signed-in user's profile and lets them change the avatar and nickname. initView binds
 * the views and click handlers and gives the image picker library a Glide-based loader. initData
 * shows or hides the account row by whether a token is stored, registers the keyboard observer
 * after a delay, and requests the user info. A new avatar arrives in onActivityResult (request
 * code 105 for the gallery, 106 for the camera), is turned into a File, and is passed to
 * uploadAvatar, which shrinks it if needed, uploads it, stores the returned path and redraws
 * through loadAvatar. A nickname edit is sent when the keyboard closes, and the lifecycle
 * overrides wrap each super call in tracing hooks.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.PersonalInfoPermissionListener;
import app.callback.UserInfoCallback3;
import app.report.SoftKeyboardObserver;
import app.ui.dialog.ConfirmCancelDialog;
import app.util.validate.TextInputFilter;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetUserInfoApi;
import com.lorvonia.asiamusic.http.request.ModifyUsernameApi;
import com.lorvonia.asiamusic.http.request.UpdateImageApi;
import com.lorvonia.asiamusic.http.response.ImageBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

/**
 * @Description 个人信息
 */
@NBSInstrumented
public class PersonalInfoActivity extends AppActivity implements SoftKeyboardObserver.KeyboardVisibilityListener {

    public ImageView backButton,avatarView,editIcon;
    public TextView titleView,phoneView,infoView,bindPhoneView;
    public LinearLayout accountLayout;
    public EditText nicknameEdit;

    /**
     * Set in initData from whether a login token is stored; onClick uses it to choose which screen
     * the account row opens.
     */
    public boolean phoneBound;

    /**
     * avatarPath holds the server path from the last successful upload, and username holds the
     * last nickname the server accepted, which onKeyboardClosed compares against.
     */
    public String avatarPath, username;
    /**
     * Request code for the gallery picker; onActivityResult matches it, while the camera uses the
     * literal 106.
     */
    public int pickRequestCode = 105;

    /**
     * Static helper that draws the activity's avatarPath into avatarView. It skips Glide's memory
     * cache but keeps the disk cache, shows a placeholder while loading, shows a tenth-size
     * thumbnail first, crops to a circle, and falls back to the default avatar on error. A null or
     * empty path gets a fixed drawable with no request.
     */
    public static void loadAvatar(PersonalInfoActivity activity) {
        if (activity.avatarPath != null && !activity.avatarPath.isEmpty()) {
            RequestBuilder<Drawable> builder = Glide.with(activity)
                    .load(activity.avatarPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.default_avatar)
                    .circleCrop()
                    .thumbnail(0.1f);
            builder.into(activity.avatarView);
        } else {
            // 加载默认头像
            activity.avatarView.setImageResource(R.drawable.icon_tab_myt);
        }
    }

    /**
     * Opens the library camera screen with request code 106, so the photo comes back through the
     * 106 branch of onActivityResult; cropping is turned off.
     */
    public static void startCrop(@NonNull PersonalInfoActivity activity) {
        ISCameraConfig options = new ISCameraConfig.Builder()
                .needCrop(false)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(activity, options, 106);
    }

    /**
     * Opens the gallery list for a single image, with a camera tile. The result returns under
     * pickRequestCode (105) as a list whose first entry is the chosen path.
     */
    public static void openImagePicker(@NonNull PersonalInfoActivity activity) {
        ISListConfig options = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .allImagesText(activity.getString(R.string.recents))
                .btnText(activity.getString(R.string.submit))
                .btnBgColor(Color.parseColor("#FB443C"))
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#FB443C"))
                .backResId(R.drawable.ic_back_1)
                .title(activity.getString(R.string.take_picture_or_album))
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#FB443C"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(true)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(activity, options, activity.pickRequestCode);
    }

    /**
     * 键盘显示的回调
     */
    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        // Empty
    }
    /**
     * 键盘关闭的回调
     */
    @Override
    public void onKeyboardClosed() {
        // An emptied field is not sent: the old username is put back and a toast is shown.
        if (AppUtils.isEmpty(nicknameEdit.getText().toString())) {
            nicknameEdit.setText(username);
            ToastUtils.show(R.string.nickname_null);
        } else {
            String newUsername = nicknameEdit.getText().toString();
            // Nothing is sent when the name is unchanged, and username must already be non-null
            // here because equals is called on it. username changes only in onSucceed, so after a
            // failed request the next close compares against the old name again.
            if (!username.equals(newUsername))
                new PostRequest(this)
                        .api(new ModifyUsernameApi()
                                .setUsername(newUsername))
                        .request(new HttpCallback<HttpData<Object>>(this) {
                            @Override
                            public void onSucceed(HttpData<Object> result) {
                                super.onSucceed(result);
                                // The assignment inside the argument updates the field and the
                                // stored user string in one step.
                                AppUtils.putUserString(PersonalInfoActivity.this, "username", username = newUsername);
                            }
                        });
        }
        // Dropping focus ends editing, so the next tap on the edit icon starts a fresh edit.
        nicknameEdit.clearFocus();
    }

    /**
     * 对图片进行缩放和压缩
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight, ByteArrayOutputStream baos, int scale) {
        // A target-sized canvas is drawn with a null source rect, so the whole source is stretched
        // into the target and the aspect ratio follows the arguments. The source bitmap is
        // recycled, so callers must use only the returned one. scale is the JPEG quality from 0 to
        // 100, and the encoded bytes are appended to baos.
        Bitmap outBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Rect rect = new Rect(0, 0, outBitmap.getWidth(), outBitmap.getHeight());
        canvas.drawBitmap(bitmap, null, rect, null);
        if (!bitmap.isRecycled()) bitmap.recycle();
        outBitmap.compress(Bitmap.CompressFormat.JPEG, scale, baos);
        return outBitmap;
    }

    public void initPicker() {
        // Registers this activity as the listener that receives the keyboard open and close
        // callbacks, which drive the nickname commit.
        SoftKeyboardObserver observer = new SoftKeyboardObserver(this);
        observer.keyboardVisibilityListener = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        setWindowEnable(false);
        backButton = findViewById(R.id.iv_user_information_back);
        titleView = findViewById(R.id.tv_toolbar_title);
        titleView.setText(getString(R.string.personal_information));
        avatarView = findViewById(R.id.iv_user_information_avatar);
        nicknameEdit = findViewById(R.id.et_user_information_nickname);
        // Input goes through TextInputFilter and is then capped at 16 characters.
        nicknameEdit.setFilters(new InputFilter[]{new TextInputFilter(), new InputFilter.LengthFilter(16)});
        editIcon = findViewById(R.id.iv_user_information_edit);
        bindPhoneView = findViewById(R.id.tv_bind_phone);
        phoneView = findViewById(R.id.tv_user_information_phone);
        // This local shadows the infoView field; the field is set from a different view below.
        TextView infoView = findViewById(R.id.tv_info);
        ImageView infoImageView = findViewById(R.id.iv_account_and_safe);
        accountLayout = findViewById(R.id.cl_user_information_bind_phone);
        this.infoView = findViewById(R.id.tv_user_information_money);

        setOnClickListener(backButton, avatarView, editIcon, bindPhoneView, accountLayout);
        // Gives the picker library a loader that draws each thumbnail URL with Glide; it must run
        // before either picker opens.
        ISNav.getInstance().init((context, url, imageView) -> Glide.with(context).load(url).into(imageView));
    }

    @Override
    public void initData() {
        // A non-empty token counts as logged in; this sets both phoneBound and whether the account
        // row is visible.
        boolean logged = !AppUtils.isEmpty(AppUtils.getToken(getContext()));
        if(logged) {
            phoneBound = true;
            accountLayout.setVisibility(View.VISIBLE);
        } else {
            phoneBound = false;
            accountLayout.setVisibility(View.GONE);
        }

        // The keyboard observer is created 500 ms later rather than during setup.
        postDelayed(this::initPicker, 500);

        // UserInfoCallback3 receives this activity twice, as context and as the target it fills
        // in.
        new PostRequest(this)
                .api(new GetUserInfoApi())
                .request(new UserInfoCallback3(this, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
            // The picker returns a list, and only its first entry is read.
            List<String> stringArrayListExtra = data.getStringArrayListExtra("result");
            File file;
            // This file URI is used only by the two older-SDK branches; the R+ branch works from
            // the raw path.
            Uri uri = Uri.parse("file://" + stringArrayListExtra.get(0));
            // On Android 11 and later the picked file is copied into the cache directory, and that
            // copy is uploaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 复制到缓存目录后再上传
                String pathPicker = stringArrayListExtra.get(0);
                FileInputStream fileInputStream = null;
                FileOutputStream fileOutputStream = null;
                    File inFile = new File(pathPicker);
                    Uri inUri  = Uri.parse("file://" + pathPicker);

                try {
                    // long plus long is added before the string is built, so the name is the
                    // current millis plus a number from 1000 to 2000, then a dot and the original
                    // extension. A name with no dot uses the whole name as the extension, because
                    // lastIndexOf returns -1 and +1 gives 0.
                    String outFileName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000) + "." + inFile.getName().substring(inFile.getName().lastIndexOf('.') + 1);
                    fileInputStream = new FileInputStream(inFile);
                    File outFile = new File(this.getCacheDir().getAbsolutePath(), outFileName);
                    fileOutputStream = new FileOutputStream(outFile);
                    // This branch already requires R, so the check always passes and the copy
                    // always runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        FileUtils.copy(fileInputStream, fileOutputStream);
                    }
                    // The cache copy replaces inFile only once copying has finished, so an
                    // exception leaves the original path in place.
                    inFile = outFile;
                    fileInputStream.close();
                    fileOutputStream.close();
                } catch (Exception e) {
                    // 复制失败时上传原文件
                    try { if (fileInputStream != null) fileInputStream.close(); } catch (Exception ignored) { }
                    try { if (fileOutputStream != null) fileOutputStream.close(); } catch (Exception ignored) { }
                }
                    file = inFile;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = AppUtils.uriToFile(uri, this);
            } else {
                file = getFileFromUri(uri);
            }

            // Gallery files are passed with false, so the user's own image is never deleted.
            uploadAvatar(file, false);
        } else if (requestCode == 106 && resultCode == RESULT_OK && data != null) {
            File file;
            // The camera returns one path as a plain string extra, and that capture is deleted
            // after a successful upload.
            Uri uri = Uri.parse("file://" + data.getStringExtra("result"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = AppUtils.uriToFile(uri, this);
            } else {
                file = getFileFromUri(uri);
            }
            uploadAvatar(file, true);
        }
    }

    /**
     * Files over 50 KB (51200 bytes) are shrunk before upload by halving both sides, then halving
     * again while the JPEG is still too big, for at most 11 more passes. For example, 4000x3000
     * becomes 2000x1500, then 1000x750, and so on. The new bytes go to a JPEG in the cache
     * directory, which is uploaded in place of the passed file.
     */
    public final void uploadAvatar(File file, boolean deleteOnSuccess) {
        File upload = file;
        // 大于 50KB 时逐步缩小尺寸
        if (file.length()>1024*50) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding the full image also fills outWidth and outHeight, which give the starting
            // size.
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), options);
            // Integer division truncates, so 1001x751 becomes 500x375.
            int newWidth = options.outWidth/2;
            int newHeight = options.outHeight/2;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The first halving always runs once the file is over the limit, and it encodes at
            // quality 100, so only the pixel size shrinks.
            bitmap = scaleBitmap(bitmap, newWidth, newHeight, bos,100);
            for (int i=0; bos.size()>1024*50&&i<=10; i++) {
                newWidth = newWidth/2;
                newHeight = newHeight/2;
                // Clearing the stream makes its size reflect only the latest encoding when the
                // loop condition is checked.
                bos.reset();
                bitmap = scaleBitmap(bitmap, newWidth, newHeight, bos,100);
            }
            try {
                File shrunk = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
                FileOutputStream fos = new FileOutputStream(shrunk);
                fos.write(bos.toByteArray());
                fos.flush();
                fos.close();
                upload = shrunk;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final File uploadFile = upload;
        new PostRequest(this)
                .api(new UpdateImageApi()
                        .setImg(uploadFile))
                .request(new HttpCallback<HttpData<ImageBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<ImageBean> result) {
                        super.onSucceed(result);
                        // The path returned by the server becomes the new avatar and is saved
                        // under the key "avator", spelled as it stands.
                        avatarPath = result.getData().getPath();
                        AppUtils.putUserString(getContext(), "avator", avatarPath);
                        loadAvatar(PersonalInfoActivity.this);

                        if (deleteOnSuccess) {
                            // Only the file that was passed in is deleted; the shrunk cache copy
                            // stays.
                            file.delete();
                        }
                    }
                });
    }

    public final File getFileFromUri(Uri uri) {
        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path;
        if (cursor == null) {
            path = uri.getPath();
        } else {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(columnIndex);
        }
        return new File(path);
    }

    @Override
    public void onClick(View view) {
        // Every branch runs between this enter hook and the exit hook at the end, so both hooks
        // fire for each click.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.iv_user_information_back) {
            finish();
        } else if (id == R.id.iv_user_information_avatar) {
            // 打开弹出框选择相册和相机
            ConfirmCancelDialog dialog = new ConfirmCancelDialog(this);
            // ConfirmCancelDialog offers the album or camera choice, and
            // PersonalInfoPermissionListener acts on it.
            dialog.listener = new PersonalInfoPermissionListener(this);
            dialog.show();
        } else if (id == R.id.iv_user_information_edit) {
            // 编辑昵称
            nicknameEdit.requestFocus();
            final View view1 = nicknameEdit;
            if (view1 != null) {
                // Showing the soft keyboard after focusing the field makes the keyboard observer
                // fire onKeyboardClosed when it hides, which sends the edit.
                InputMethodManager imm = (InputMethodManager) view1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view1, 0);
                }
            }
            // The cursor goes to the end of the current nickname.
            nicknameEdit.setSelection(nicknameEdit.getText().length());
        } else if (id == R.id.tv_bind_phone) {
            Intent pbint = new Intent(this, BindPhoneActivity.class);
            startActivity(pbint);
        } else if (id == R.id.cl_user_information_bind_phone) {
            // Logged-in users go to account security, and the rest go to phone login.
            if (phoneBound) {
                startActivity(AccountSecurityActivity.class);
            } else {
                startActivity(PhoneLoginActivity.class);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the creation time includes the base class's
        // setup.
        NBSTraceEngine.startTracing(PersonalInfoActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PersonalInfoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart, resume and start overrides each report to the tracing hooks around the
        // super call.
        NBSAppInstrumentation.activityRestartBeginIns(PersonalInfoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PersonalInfoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PersonalInfoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported before super.onStop, with no end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(PersonalInfoActivity.class.getName());
        super.onStop();
    }
}
