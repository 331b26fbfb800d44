// Stand-in for com.bumptech.glide.request.BaseRequestOptions (Glide 4): the fluent options shared by
// RequestOptions and RequestBuilder. Each option remembers whether it was set, so apply() copies
// only the options the other set has.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {

    protected Integer placeholderId;
    protected Integer errorId;
    protected List<Transformation<Bitmap>> transformations;
    protected DiskCacheStrategy diskCacheStrategy;
    protected Boolean skipMemoryCache;
    protected int overrideWidth = -1;
    protected int overrideHeight = -1;
    protected Long frameMicros;

    protected final T self() {
        return (T) this;
    }

    @NonNull
    public T placeholder(@DrawableRes int resourceId) {
        placeholderId = resourceId;
        return self();
    }

    @NonNull
    public T error(@DrawableRes int resourceId) {
        errorId = resourceId;
        return self();
    }

    @NonNull
    public T diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return self();
    }

    @NonNull
    public T skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return self();
    }

    /** Decodes to this size instead of the target view's size. */
    @NonNull
    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }

    /** For video models: the time (in microseconds) of the frame to show. */
    @NonNull
    public T frame(long frameTimeMicros) {
        frameMicros = frameTimeMicros;
        return self();
    }

    /** No cross-fade is ever run, so there is nothing to turn off. */
    @NonNull
    public T dontAnimate() {
        return self();
    }

    @NonNull
    public T centerCrop() {
        return transform(new CenterCrop());
    }

    @NonNull
    public T centerInside() {
        return transform(new CenterInside());
    }

    @NonNull
    public T circleCrop() {
        return transform(new CircleCrop());
    }

    @NonNull
    public T transform(@NonNull Transformation<Bitmap> transformation) {
        transformations = new ArrayList<>();
        transformations.add(transformation);
        return self();
    }

    /** The transformations run one after another, in the order given. */
    @NonNull
    public T transform(@NonNull Transformation<Bitmap>... transformations) {
        this.transformations = new ArrayList<>(Arrays.asList(transformations));
        return self();
    }

    @NonNull
    public T transforms(@NonNull Transformation<Bitmap>... transformations) {
        return transform(transformations);
    }

    @NonNull
    public T apply(@NonNull BaseRequestOptions<?> o) {
        if (o.placeholderId != null) placeholderId = o.placeholderId;
        if (o.errorId != null) errorId = o.errorId;
        if (o.transformations != null) transformations = new ArrayList<>(o.transformations);
        if (o.diskCacheStrategy != null) diskCacheStrategy = o.diskCacheStrategy;
        if (o.skipMemoryCache != null) skipMemoryCache = o.skipMemoryCache;
        if (o.overrideWidth > 0 && o.overrideHeight > 0) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        if (o.frameMicros != null) frameMicros = o.frameMicros;
        return self();
    }
}
