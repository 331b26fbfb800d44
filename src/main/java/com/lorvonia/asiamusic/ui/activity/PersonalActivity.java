/*
 * Runs the personal profile screen, where the user's name and avatar are shown and edited, other
 * settings pages are opened, and the user logs out. initView binds the views and registers click
 * handlers. initData then fills them from locally stored user strings and starts background
 * requests for user info and init info. A name edit is committed when the soft keyboard closes. An
 * avatar change goes through the image picker's camera or gallery screen, comes back in
 * onActivityResult, is shrunk by uploadAvatar and compressBitmap, and is then uploaded. The
 * username and avatarUrl fields are rewritten together with the "username" and "avator" stored
 * strings when the matching request succeeds.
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
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hjq.http.request.BaseRequest;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;

import com.bumptech.glide.Glide;
import com.facebook.login.LoginManager;
import com.hjq.base.action.KeyboardAction;
import app.config.AppConfig;
import app.report.ReportFlags;
import app.report.SoftKeyboardObserver;
import app.callback.LogoutCallback2;
import app.callback.PersonalPermissionListener;
import app.callback.PersonalUserInfoCallback;
import app.ui.dialog.ConfirmCancelDialog;
import app.ui.dialog.ContactDialog;
import app.util.validate.TextInputFilter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.request.GetUserInfoApi;
import com.lorvonia.asiamusic.http.request.LogoutApi;
import com.lorvonia.asiamusic.http.request.ModifyUsernameApi;
import com.lorvonia.asiamusic.http.request.UpdateImageApi;
import com.lorvonia.asiamusic.http.response.ImageBean;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.Call;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

/**
 * Receives keyboard visibility callbacks and reuses KeyboardAction's default keyboard helpers; the
 * lifecycle overrides at the end wrap each super call in tracing begin and end hooks.
 */
@NBSInstrumented
public class PersonalActivity extends AppActivity implements KeyboardAction, SoftKeyboardObserver.KeyboardVisibilityListener {
    /**
     * 头像
     */
    public ImageView avatarView;
    /**
     * 用户名
     */
    public EditText usernameEdit;
    /**
     * Bound in initView; it shows the current language name, and initData fills it.
     */
    public TextView languageText;
    public TextView versionText;
    /**
     * Row that opens the password change screen; initView hides it when ReportFlags.enabled is
     * set.
     */
    public RelativeLayout passwordLayout;

    /**
     * 用户名
     */
    public String username;
    /**
     * Remote avatar path, read from the "avator" stored string and replaced by the path returned
     * after an upload; loadAvatar skips null or empty values.
     */
    public String avatarUrl;
    /**
     * Address of the about page, filled by a successful init info request or from stored init
     * info; while it is null or empty, the about row triggers a fresh load.
     */
    public String aboutUsPage = null;

    /**
     * Request code for the gallery picker; the camera picker uses the literal 106, and
     * onActivityResult tells the two results apart by these codes.
     */
    public int imageRequestCode = 105;


    @Override
    public void onKeyboardOpened(int keyboardSize) {

    }

    /**
     * Acts as the save point for name edits. Example: if the stored name is "Ann" and the field is
     * cleared, "Ann" is put back and a toast is shown. If the field reads "Bob", a modify request
     * is sent. Focus is cleared in every case.
     */
    @Override
    public void onKeyboardClosed() {
        // 当修改完用户名后，隐藏输入法时，去保存修改后的用户名
        if (AppUtils.isTextEmpty(usernameEdit)) {
            // Restores the last saved name, so an empty name is never sent.
            usernameEdit.setText(username);
            ToastUtils.show(R.string.username_empty_toast);
        } else {
            // 获取填写的名字
            String name = usernameEdit.getText().toString();
            // Compares against the last saved name, so closing the keyboard without a change sends
            // no request.
            if (!username.equals(name)) {
                BaseRequest<PostRequest> httpRequestApiRequest = new PostRequest(PersonalActivity.this);
                httpRequestApiRequest.api(new ModifyUsernameApi().setUsername(name)).
                        request(new HttpCallback<HttpData<Void>>(this) {
                            @Override
                            public void onSucceed(HttpData<Void> result) {
                                super.onSucceed(result);
                                // Updated only on success. If the request fails, the field keeps
                                // "Bob" while username stays "Ann", so the next keyboard close
                                // sends the change again.
                                username = name;
                                AppUtils.putUserString(PersonalActivity.this, "username", username);
                            }

                        });
            }
        }
        usernameEdit.clearFocus();
    }

    /**
     * Opens the picker's camera screen with a 1:1 crop at 200 by 200; the result returns to
     * onActivityResult under request code 106.
     */
    public static void openCamera(PersonalActivity activity) {
        ISCameraConfig config = new ISCameraConfig.Builder().needCrop(true).cropSize(1, 1, 200, 200).build();
        ISNav.getInstance().toCameraActivity(activity, config, 106);
    }

    /**
     * Opens the picker's gallery screen for a single image, with no camera entry and the same 1:1
     * crop at 200 by 200; the result returns under imageRequestCode.
     */
    public static void openGallery(PersonalActivity activity) {
        ISListConfig config = new ISListConfig.Builder().multiSelect(false).rememberSelected(false).
                allImagesText(activity.getString(R.string.image_picker_all_images)).btnText(activity.getString(R.string.image_picker_confirm)).btnBgColor(Color.parseColor("#FB443C")).
                btnTextColor(Color.WHITE).statusBarColor(Color.parseColor("#FB443C")).
                backResId(R.drawable.ic_back_white).
                title(activity.getString(R.string.image_picker_title)).titleColor(Color.WHITE).titleBgColor(Color.parseColor("#FB443C"))
                .cropSize(1, 1, 200, 200).needCrop(true).needCamera(false).maxNum(1).
                        build();
        ISNav.getInstance().toListActivity(activity, config, activity.imageRequestCode);
    }

    /**
     * 加载初始化数据
     */
    public final void loadInitInfo(boolean openAboutPage, boolean openContactDialog) {
        // Only loads the user asked for cancel requests already running for this activity before a
        // new one starts; the silent load that initData starts passes false for both flags.
        if (openAboutPage || openContactDialog) {
            EasyHttp.cancel(PersonalActivity.this);
        }
        BaseRequest<PostRequest> httpRequestApiRequest = new PostRequest(this);
        httpRequestApiRequest.api(new GetInitInfoApi().setChannel_id("2").setUnique_token(AppUtils.getUniqueToken(this))).
                request(new HttpCallback<HttpData<InitInfoBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<InitInfoBean> result) {
                        // Kept in the field, and the whole init info is also saved through
                        // AppUtils, so later about or contact clicks can be served without a
                        // request.
                        aboutUsPage = result.getData().getAbout_us_page();
                        AppUtils.saveInitInfo(PersonalActivity.this, result.getData().getContact_number(), result.getData().getAbout_us_page(), result.getData().getPrivate_police(),
                                result.getData().getBit_rate(), result.getData().getUser_agreement(), result.getData().getKomsan_switch(),
                                result.getData().getUnit_topup_amount(), result.getData().getUnit_withdraw_amount(), result.getData().getUnit_transfer_amount());
                        // Each flag carries on the click that started this load once the data has
                        // arrived.
                        if (openAboutPage) {
                            WebviewActivity.start(PersonalActivity.this, aboutUsPage);
                        }
                        if (openContactDialog) {
                            new ContactDialog(PersonalActivity.this).show();
                        }
                    }

                    // The base start and end handling runs only for loads the user asked for; the
                    // silent load at startup skips it.
                    @Override
                    public void onStart(Call call) {
                        if (openAboutPage || openContactDialog) {
                            super.onStart(call);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        if (openAboutPage || openContactDialog) {
                            super.onEnd(call);
                        }
                    }

                });

    }

    /**
     * Runs from initData after a 500 ms delay. It creates the soft keyboard observer for this
     * activity and routes its callbacks to onKeyboardOpened and onKeyboardClosed.
     */
    public void attachListener() {
        SoftKeyboardObserver observer = new SoftKeyboardObserver(this);
        observer.keyboardVisibilityListener = this;
    }

    /**
     * 加载头像图片
     */
    public final void loadAvatar() {
        // Nothing is loaded when no avatar path is known, so the view keeps whatever image the
        // layout gives it.
        if (avatarUrl == null || avatarUrl.isEmpty()) {
            return;
        }

        // Glide shows the default header image while loading and crops the result to a circle.
        GlideApp.with(this).
                load(this.avatarUrl).
                placeholder(R.drawable.ic_default_header).
                circleCrop().
                into(avatarView);
    }

    /**
     * 上传头像图像
     * 如果图片大于50kb,进行压缩
     *
     * @param imageFile             图片文件
     * @param deleteImageFileAfterUpload 是否在上传服务器后就删除图片文件
     */
    public final void uploadAvatar(final File imageFile, final boolean deleteImageFileAfterUpload) {
        // Files of 50 KB or less are uploaded unchanged. Larger ones are decoded at full size,
        // redrawn at half their width and height, and halved again while the JPEG output is still
        // over 50 KB. Example: a 4000 by 3000 image is first drawn at 2000 by 1500; if that is
        // still too big, it tries 1000 by 750, and so on. The loop allows at most 11 more halvings
        // (n from 0 to 10).
        if (imageFile.length() > 50L * 1024) {
            BitmapFactory.Options firstPass = new BitmapFactory.Options();
            // The options are not set to bounds-only, so this decodes the whole image, and
            // outWidth and outHeight then hold its size.
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(imageFile.getAbsolutePath(), firstPass);
            int height = firstPass.outHeight / 2;
            int width = firstPass.outWidth / 2;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap =  compressBitmap(bitmap, width, height, byteArrayOutputStream, 100);
            int n = 0;
            while (byteArrayOutputStream.size() > 50L * 1024 && n <= 10) {
                width /= 2;
                height /= 2;
                // The stream is cleared before each try, because compressBitmap appends to it and
                // the size check must see only the latest JPEG.
                byteArrayOutputStream.reset();
                bitmap = compressBitmap(bitmap, width, height, byteArrayOutputStream, 100);
                n++;
            }

            try {
                // Overwrites the picked image file with the compressed bytes, so the upload below
                // sends the smaller version.
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        // The upload always sends imageFile, whether or not it was rewritten above.
        BaseRequest<PostRequest> apiRequest = new PostRequest(this);
        apiRequest.api(new UpdateImageApi().setImg(imageFile)).
                request(new HttpCallback<HttpData<ImageBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImageBean> result) {
                        super.onSucceed(result);
                        // The server-returned path replaces the local avatar, is stored under
                        // "avator", and is shown right away through loadAvatar.
                        avatarUrl = result.getData().getPath();
                        AppUtils.putUserString(getContext(), "avator", avatarUrl);
                        loadAvatar();
                        if (deleteImageFileAfterUpload) {
                            // 保存完头像到服务器后删除头像图片文件
                            imageFile.delete();
                        }
                    }

                });
    }

    /**
     * Scales beforeBitmap into a new ARGB_8888 bitmap of width by height by drawing it over the
     * whole target rectangle, then writes it as JPEG at the given quality. The source bitmap is
     * recycled, so callers must keep only the returned bitmap, which uploadAvatar feeds into the
     * next pass.
     */
    public final Bitmap compressBitmap(Bitmap beforeBitmap, int width, int height, ByteArrayOutputStream outputStream, int quality) {
        Bitmap afterBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(afterBitmap);
        canvas.drawBitmap(beforeBitmap, null, new Rect(0, 0, afterBitmap.getWidth(), afterBitmap.getHeight()), null);
        if (!beforeBitmap.isRecycled()) {
            beforeBitmap.recycle();
        }

        afterBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        return afterBitmap;
    }

    public final File uriToFile(Uri uri) {
        String path = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read, since a single image uri is expected to match one row.
            actualimagecursor.moveToFirst();
            path = actualimagecursor.getString(actual_image_column_index);
        }
        File file = new File(path);

        return file;
    }

    @Override
    public void initData() {

        // The keyboard observer is attached only after this 500 ms delay, so no keyboard callbacks
        // arrive before it runs.
        postDelayed(this::attachListener, 500);

        String language = AppConfig.getLanguage();
        // Any stored language other than "kh" is shown as English.
        if (language.equals("kh")) {
            languageText.setText(getString(R.string.language_khmer));
        } else {
            languageText.setText(getString(R.string.language_english));
        }
        versionText.setText("V3.0");

        // The screen starts from the last saved name and avatar, so it has content before the user
        // info request returns.
        username = AppUtils.getUserString(this, "username");
        usernameEdit.setText(username);
        avatarUrl = AppUtils.getUserString(this, "avator");
        loadAvatar();
        // User info is fetched in the background; the callback gets both the context and this
        // activity.
        BaseRequest<PostRequest> httpRequestApiRequest = new PostRequest(this);
        httpRequestApiRequest.api(new GetUserInfoApi()).
                request(new PersonalUserInfoCallback(this, PersonalActivity.this));

        // Loads init info silently, with no page or dialog opened on success, so later about and
        // contact clicks can use the stored values.
        loadInitInfo(false, false);
    }

    @Override
    public void initView() {
        // Runs before initData. The views bound here are used by initData and every handler below,
        // so this order must hold.
        setWindowEnable(false);
        avatarView = findViewById(R.id.img_user);
        usernameEdit = findViewById(R.id.et_user_name);
        languageText = findViewById(R.id.tv_current_language);
        versionText = findViewById(R.id.tv_version_detail);
        passwordLayout = findViewById(R.id.rl_change_pwd);

        // The username is limited to 16 characters, and TextInputFilter is applied to it as well.
        usernameEdit.setFilters(new InputFilter[]{new TextInputFilter(), new InputFilter.LengthFilter(16)});
        if (ReportFlags.enabled) {
            passwordLayout.setVisibility(View.GONE);
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
        }

        setOnClickListener(R.id.fl_user_name, R.id.rl_change_pwd, R.id.rl_language,
                R.id.rl_about_us, R.id.rl_contact_us, R.id.btn_exit);
        setOnClickListener(avatarView);

        // Sets the picker's shared image loader to Glide so its screens can show thumbnails; this
        // runs before any openCamera or openGallery call from this screen.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    /**
     * These three public methods pass straight to KeyboardAction's default implementations.
     */
    public void hideKeyboard(View view) {
        KeyboardAction.super.hideKeyboard(view);
    }

    public void showKeyboard(View view) {
        KeyboardAction.super.showKeyboard(view);
    }

    public void toggleSoftInput(View view) {
        KeyboardAction.super.toggleSoftInput(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 相册
        if (requestCode == imageRequestCode && resultCode == RESULT_OK && data != null) {
            List images = data.getStringArrayListExtra("result");
            Uri uri = Uri.parse("file://" + images.get(0));
            File file;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                file = AppUtils.uriToFile(uri, this);
            } else {
                file = uriToFile(uri);
            }

            uploadAvatar(file, true);
        } else if (requestCode == 106 && resultCode == RESULT_OK && data != null) {
            Uri uri = Uri.parse("file://" + data.getStringExtra("result"));
            File file;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                file = AppUtils.uriToFile(uri, this);
            } else {
                file = uriToFile(uri);
            }
            uploadAvatar(file, true);
        }
    }

    @Override
    public void onClick(View view) {
        // Click handling is wrapped in instrumentation enter and exit calls, so every case must
        // break and reach the exit call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // 选择头像
            case R.id.img_user:
                // The avatar click does not open the picker itself; it shows a confirm dialog
                // whose listener is given this activity.
                ConfirmCancelDialog dialog = new ConfirmCancelDialog(this);
                dialog.listener = new PersonalPermissionListener(this);
                dialog.show();
                break;
            // 点击修改用户名
            case R.id.fl_user_name:
                // Focuses the name field and places the cursor at the end, so the keyboard close
                // that follows goes through onKeyboardClosed's save logic.
                usernameEdit.requestFocus();
                showKeyboard(usernameEdit);
                usernameEdit.setSelection(usernameEdit.getText().length());
                break;
            // 点击修改密码
            case R.id.rl_change_pwd:
                startActivity(CurrentPwdActivity.class);
                break;
            // 选择语言
            case R.id.rl_language:
                startActivity(LanguageActivity.class);
                break;
            // 关于我们
            case R.id.rl_about_us:
                // Uses the in-memory address first, then stored init info, and only requests it
                // from the server when both are empty. In that last case the page opens from
                // loadInitInfo's success callback.
                if (AppUtils.isEmpty(aboutUsPage)) {
                    aboutUsPage = AppUtils.getInitInfo(this, "about_us_page");
                }

                if (AppUtils.isEmpty(aboutUsPage)) {
                    loadInitInfo(true, false);
                } else {
                    WebviewActivity.start(PersonalActivity.this, aboutUsPage);
                }
                break;
            // 联系客服
            case R.id.rl_contact_us:
                // The contact dialog opens right away when a contact number is already stored;
                // otherwise it opens after loadInitInfo(false, true) succeeds.
                String contactNumber = AppUtils.getInitInfo(this, "contact_number");
                if (AppUtils.isEmpty(contactNumber)) {
                    loadInitInfo(false, true);
                } else {
                    new ContactDialog(this).show();
                }
                break;
            // 退出登录
            case R.id.btn_exit:
                // When ReportFlags.enabled is set, the Facebook login session is also ended before
                // the server logout request is sent.
                if (ReportFlags.enabled) {
                    LoginManager.getInstance().logOut();
                }
                BaseRequest<PostRequest> apiRequest = new PostRequest(this);
                apiRequest.api(new LogoutApi()).
                        request(new LogoutCallback2(this, this));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    /**
     * Each lifecycle override calls the tracing start or begin hook, then super, then the end hook
     * where one exists, keeping the normal Activity behaviour.
     */
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(PersonalActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PersonalActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PersonalActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PersonalActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PersonalActivity.class.getName());
        super.onStop();
    }
    /**
     * Records the key code for tracing and then returns the base class result unchanged.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i, PersonalActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }
}
