// Stand-in for ImageSelector's ImageLoader (com.yuyh.library.imgsel.common, obfuscated c.s.b.a.d.c_2):
// how the app wants picker images drawn (the app passes a Glide call).
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
