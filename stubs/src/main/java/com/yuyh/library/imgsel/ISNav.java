// Stand-in for ImageSelector's ISNav (com.yuyh.library.imgsel, obfuscated c.s.b.a.a): opens the
// pick-from-album or take-a-photo screen for a result. The chosen file paths come back to the
// caller's onActivityResult in the extra "result" (a String list from the album, a String from the camera).
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

public final class ISNav {

    public static final String INTENT_RESULT = "result";
    public static final String INTENT_CONFIG = "config";
    private static final ISNav INSTANCE = new ISNav();

    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** How the library's screens draw images. */
    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ISListActivity.class).putExtra(INTENT_CONFIG, config), requestCode);
    }

    public void toCameraActivity(Activity activity, ISCameraConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ISCameraActivity.class).putExtra(INTENT_CONFIG, config), requestCode);
    }
}
