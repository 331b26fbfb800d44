/*
 * Lets a user who has just registered pick an avatar, shrink it and upload it, with a name field
 * limited to 16 characters. Taps on either avatar view show a ConfirmCancelDialog with a
 * StoragePermissionListener. The public static openCamera and openGallery start the pickers, whose
 * results return to onActivityResult under request codes 106 and 105. The returned path becomes a
 * File, which compressAndShowAvatar shrinks, previews as a circle and stores in avatarFile. Submit
 * posts that file through UpdateImageApi, and back returns to MainActivity on page 0.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import app.callback.Register4AvatarCallback;
import app.callback.StoragePermissionListener;
import app.ui.dialog.ConfirmCancelDialog;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.ISNav;

import app.util.validate.TextInputFilter;
import app.aop.SingleClick;
import app.manager.ActivityStack;

import com.hjq.bar.TitleBar;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.request.UpdateImageApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Register4Activity extends AppActivity {

    public TextView backView;
    public ImageView avatarView;
    public ImageView avatarPickView;
    public EditText nameEdit;
    public Button submitButton;
    /**
     * Null until compressAndShowAvatar runs, and written only there; submit reads it and does
     * nothing while it is null or the file is gone.
     */
    public File avatarFile;
    @Override
    public int getLayoutId() {
        return R.layout.activity_register4;
    }

    @Override
    public void initView() {
        backView = findViewById(R.id.backView);
        avatarView = findViewById(R.id.avatarView);
        avatarPickView = findViewById(R.id.avatarPickView);
        nameEdit = findViewById(R.id.nameEdit);
        submitButton = findViewById(R.id.submitButton);
        // Input passes TextInputFilter first, then LengthFilter cuts it at 16 characters; typing
        // beyond 16 is dropped.
        nameEdit.setFilters(new InputFilter[]{new TextInputFilter(),new InputFilter.LengthFilter(16)});
        // The base class routes these four views to onClick; nameEdit gets no click handling.
        setOnClickListener(backView, avatarView, avatarPickView, submitButton);

        // This replaces the loader of the ISNav singleton, so every path given to displayImage from
        // then on is loaded with Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    @Override
    public void initData() {

    }

    // Shows the avatar at the given address in the avatar view
    public static void loadAvatar(Register4Activity activity, String url) {
        // A null or empty address leaves the view showing whatever it had.
        if (url != null && !url.isEmpty()) {
            GlideApp.with(activity).load(url).placeholder(R.drawable.ic_default_header).circleCrop().into(activity.avatarView);
        }
    }

    // Opens the camera with a square crop; the result arrives with request code 106
    public static void openCamera(Register4Activity activity) {
        // Both pickers ask for a 1:1 crop at 200 by 200, so the image that comes back is already
        // square.
        ISCameraConfig cameraConfig = new ISCameraConfig.Builder().needCrop(true).cropSize(1, 1, 200, 200).build();
        ISNav.getInstance().toCameraActivity(activity, cameraConfig, 106);
    }

    // Opens the single-choice image list with a square crop; the result arrives with request code 105
    public static void openGallery(Register4Activity activity) {
        ISListConfig listConfig = new ISListConfig.Builder().multiSelect(false).rememberSelected(false)
                .allImagesText(activity.getString(R.string.image_picker_all_images)).btnText(activity.getString(R.string.image_picker_confirm))
                .btnBgColor(Color.parseColor("#FB443C")).btnTextColor(-1).statusBarColor(Color.parseColor("#FB443C"))
                .backResId(R.drawable.ic_back_white).title(activity.getString(R.string.image_picker_title)).titleColor(-1)
                .titleBgColor(Color.parseColor("#FB443C")).cropSize(1, 1, 200, 200).needCrop(true).needCamera(false)
                .maxNum(1).build();
        ISNav.getInstance().toListActivity(activity, listConfig, 105);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK and non-null data, so a cancelled picker leaves avatarFile
        // and the preview unchanged.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK && data != null) {
            //图片选择，单选或多选都会返回
            ArrayList<String> images = data.getStringArrayListExtra("result");
            Uri imageUri = Uri.parse(new StringBuilder("file://").append(images.get(0)).toString());

            // On API 29 and above the conversion goes to AppUtils.uriToFile; older versions use
            // the local uriToFile below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File file = AppUtils.uriToFile(imageUri,this);
                compressAndShowAvatar(file);
            } else {
                File file = uriToFile(imageUri);
                compressAndShowAvatar(file);
            }
        }else if (requestCode == 106 && resultCode == Activity.RESULT_OK && data != null) {
            //图片剪切通知
            String uri = "file://" + data.getStringExtra("result");
            Uri imageUri = Uri.parse(uri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File file = AppUtils.uriToFile(imageUri,this);
                compressAndShowAvatar(file);
            } else {
                File file = uriToFile(imageUri);
                compressAndShowAvatar(file);
            }
        }
    }
    public final File uriToFile(Uri uri){
        String path;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, filePathColumn, null,null, null);
        if(cursor==null){
            path= uri.getPath();
        }
        else{
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        }
        return new File(path);
    }

    /**
     * Files of at most 51200 bytes (50 KB) are used as they are. Larger ones are decoded, halved
     * and re-encoded as JPEG until the bytes fit or the halving cap is reached. For example, a
     * 1200x900 photo is first drawn at 600x450; if still too big, at 300x225, and so on.
     */
    public final void compressAndShowAvatar(File file) {
        File upload = file;
        if (file.length() > 1024 * 50) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
                    options);
            // decodeFile fills outWidth and outHeight alongside the full decode, so these are half
            // the picture's real size.
            int picWidth = options.outWidth / 2;
            int picHeight = options.outHeight / 2;
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            Bitmap outBitmap = resizeBitmap(bitmap, picWidth, picHeight, os, 100);
            int count = 0;
            // Each pass scales the previous result rather than the original, because resizeBitmap
            // recycles its input. With count starting at 0 and the check before the increment, at
            // most 11 extra halvings happen. Whatever is in os afterwards is written even if it is
            // still over 50 KB.
            while (os.size() > 1024 * 50) {
                if (count > 10) {
                    break;
                }

                picWidth = picWidth / 2;
                picHeight = picHeight / 2;
                count++;
                // Without the reset the new JPEG bytes would be appended after the old ones, and
                // the size check would never fall.
                os.reset();
                outBitmap = resizeBitmap(outBitmap, picWidth, picHeight, os, 100);
            }
            try {
                // The compressed JPEG goes to a new file in the cache directory, so the picked file
                // is left untouched. A failure is only printed, and the picked file is used.
                File shrunk = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(shrunk);
                fileOutputStream.write(os.toByteArray());
                fileOutputStream.flush();
                fileOutputStream.close();
                upload = shrunk;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Holds either the untouched picked file or the shrunk cache copy; this is the file submit
        // uploads.
        avatarFile = upload;
        GlideApp.with(this).load(upload).placeholder(R.drawable.ic_default_header).circleCrop().into(avatarView);
    }

    /**
     * Stretches targetBitmap into a new ARGB_8888 bitmap of the given size, then recycles the
     * source, so callers must not use targetBitmap afterwards. It appends JPEG bytes at the given
     * quality to os and returns the new bitmap for the next pass.
     */
    public final Bitmap resizeBitmap(Bitmap targetBitmap, int targetWidth,
                                int targetHeight, ByteArrayOutputStream os, int compress) {
        Bitmap resizedBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resizedBitmap);
        canvas.drawBitmap(targetBitmap, null,
                new Rect(0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight()), null);
        if (!targetBitmap.isRecycled()) {
            targetBitmap.recycle();
        }
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, compress, os);
        return resizedBitmap;
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatarView:
            case R.id.avatarPickView:
                ConfirmCancelDialog dialog = new ConfirmCancelDialog(this);
                dialog.listener = new StoragePermissionListener(this);
                dialog.show();
                break;
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.submitButton:
                // Without a picked avatar, submit sends nothing; the response is left to
                // Register4AvatarCallback.
                if (avatarFile != null && avatarFile.exists()) {
                    PostRequest request = new PostRequest(this);
                    request.api(new UpdateImageApi().setImg(avatarFile));
                    request.request(new Register4AvatarCallback(Register4Activity.this,Register4Activity.this,true));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {

    }

    @SingleClick
    @Override
    public void onRightClick(TitleBar titleBar) {
        // The right title-bar button behaves exactly like back.
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // Clears the stored "avator" user string before leaving, so no avatar value from this step
        // remains saved.
        AppUtils.putUserString(getContext(),"avator",null);
        Intent intent = new Intent(this,MainActivity.class);
        // Opens MainActivity on page 0 with the "is register" flag, then asks ActivityStack to
        // finish activities, passing MainActivity.class.
        intent.putExtra("page_item",0);
        intent.putExtra("is register",true);
        startActivity(intent);
        ActivityStack.getInstance().finishAllActivities(MainActivity.class);
    }

}
