// Stand-in for com.bumptech.glide.RequestManager (Glide 4): starts request builders for a model,
// carrying the default options set on it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;

public class RequestManager {

    protected final Glide glide;
    protected final Context context;
    protected RequestOptions defaultOptions = new RequestOptions();

    public RequestManager(@NonNull Glide glide, @NonNull Context context) {
        this.glide = glide;
        this.context = context;
    }

    @NonNull
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        defaultOptions = options;
        return this;
    }

    /** Builds a request that decodes into {@code resourceClass}, starting from the default options. */
    @NonNull
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new RequestBuilder<>(glide, context, resourceClass).apply(defaultOptions);
    }

    /** Loads animated images (GIF, animated WebP) as animated drawables. */
    @NonNull
    public RequestBuilder<Drawable> asGif() {
        RequestBuilder<Drawable> builder = as(Drawable.class);
        builder.animated = true;
        return builder;
    }

    /** Model: an URL or path string, Uri, File, resource id (Integer), Bitmap or Drawable. */
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Object model) {
        return as(Drawable.class).load(model);
    }
}
