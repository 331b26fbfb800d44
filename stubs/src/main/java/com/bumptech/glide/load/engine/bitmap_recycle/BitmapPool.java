// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (Glide 4): where
// transformations take the bitmaps they draw into.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {

    /** A bitmap of this size and config, ready to draw into. */
    @NonNull
    Bitmap get(int width, int height, @NonNull Bitmap.Config config);
}
