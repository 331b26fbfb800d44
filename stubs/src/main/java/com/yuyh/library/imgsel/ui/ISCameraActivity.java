// Stand-in for ImageSelector's ISCameraActivity (com.yuyh.library.imgsel.ui): asks the platform
// camera (MediaStore.ACTION_IMAGE_CAPTURE) for a photo and answers its caller with the photo's file
// path in the String extra "result" (of a cropped copy when the config asks for a crop). The camera's
// answer is its picture in the "data" extra (or a Uri).
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;

import java.io.IOException;

public class ISCameraActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null) {
            try {
                Object picture = data.getExtras() == null ? null : data.getExtras().get("data");
                if (picture instanceof Bitmap) {
                    path = ImageResults.toPath(this, (Bitmap) picture);
                } else if (data.getData() != null) {
                    path = ImageResults.toPath(this, data.getData());
                }
                ISCameraConfig config = (ISCameraConfig) getIntent().getSerializableExtra(ISNav.INTENT_CONFIG);
                if (path != null && config != null && config.needCrop) {
                    path = ImageResults.crop(this, path, config.cropSize);
                }
            } catch (IOException e) {
                path = null;
            }
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ISNav.INTENT_RESULT, path));
        }
        finish();
    }
}
