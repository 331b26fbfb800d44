// Stand-in for com.bumptech.glide.load.Transformation (Glide 4): changes a decoded resource (for
// bitmaps: crop, round ...) to fit an output size; its cache key tells transformed results apart.
package com.bumptech.glide.load;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public interface Transformation<T> {

    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);

    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
