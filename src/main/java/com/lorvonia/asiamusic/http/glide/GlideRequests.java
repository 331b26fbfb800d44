/*
 * Makes the manager's requests GlideRequests: as builds one and applies the manager's default
 * options to it.
 */
package com.lorvonia.asiamusic.http.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's RequestManager: the same requests, typed as {@link GlideRequest}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Context context) {
        super(glide, context);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, context, resourceClass).apply(defaultOptions);
    }

    /**
     * The cast holds because RequestManager.load goes through as(Drawable.class), which the
     * override above answers with a GlideRequest.
     */
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }
}
