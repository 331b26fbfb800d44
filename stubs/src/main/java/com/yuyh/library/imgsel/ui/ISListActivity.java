// Stand-in for ImageSelector's ISListActivity (com.yuyh.library.imgsel.ui): instead of the library's
// own album screen it asks the platform's picker (ACTION_PICK on the media store's images) and
// answers its caller with the chosen files' paths in the String list extra "result" (of cropped copies
// when the config asks for a crop).
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.IOException;
import java.util.ArrayList;

public class ISListActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private ISListConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(ISNav.INTENT_CONFIG);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            if (config != null && config.multiSelect) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            int max = config == null || !config.multiSelect ? 1 : config.maxNum;
            try {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // Picks past max are dropped here without notice, so with the default of 9 a
                    // tenth chosen picture is simply missing from the result; the library's own
                    // album screen stops the user at maxNum instead.
                    for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                        paths.add(ImageResults.toPath(this, clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    paths.add(ImageResults.toPath(this, data.getData()));
                }
                if (config != null && config.needCrop) {
                    for (int i = 0; i < paths.size(); i++) {
                        paths.set(i, ImageResults.crop(this, paths.get(i), config.cropSize));
                    }
                }
            } catch (IOException e) {
                paths.clear();
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ISNav.INTENT_RESULT, paths));
        }
        finish();
    }
}
