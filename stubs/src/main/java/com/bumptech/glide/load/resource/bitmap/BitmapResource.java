// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapResource (Glide 4): a Resource that
// holds a Bitmap.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BitmapResource implements Resource<Bitmap> {

    private final Bitmap bitmap;

    private BitmapResource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Null for a null bitmap. The pool is where the bitmap came from; it is not recycled here. */
    @Nullable
    public static BitmapResource obtain(@Nullable Bitmap bitmap, @NonNull BitmapPool pool) {
        return bitmap == null ? null : new BitmapResource(bitmap);
    }

    @NonNull
    @Override
    public Bitmap get() {
        return bitmap;
    }
}
