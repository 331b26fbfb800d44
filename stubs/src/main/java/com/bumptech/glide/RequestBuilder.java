// Stand-in for com.bumptech.glide.RequestBuilder (Glide 4): loads one model into an ImageView.
// into() shows the placeholder, then on a worker thread fetches the source (OkHttp GET for http(s)
// URLs, files, content URIs, resource ids; a video frame when frame() was set), decodes it
// (BitmapFactory, sampled down to the target size), runs the transformations, caches the result
// in memory and on disk as the options allow, and sets it on the main thread - or the error
// drawable when that fails. A newer request on the same view replaces the older one.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {

    private static final OkHttpClient HTTP = new OkHttpClient();
    /** The request each view shows now (touched on the main thread only). */
    private static final Map<ImageView, Object> CURRENT = new WeakHashMap<>();

    private final Glide glide;
    private final Context context;
    private Object model;
    boolean animated;

    /**
     * transcodeClass is ignored: into always sets a Drawable, unlike Glide, where the requested
     * class, such as Bitmap, decides what is decoded.
     */
    public RequestBuilder(@NonNull Glide glide, @NonNull Context context, @NonNull Class<TranscodeType> transcodeClass) {
        this.glide = glide;
        this.context = context;
    }

    @NonNull
    public RequestBuilder<TranscodeType> load(@Nullable Object model) {
        this.model = model;
        return this;
    }

    /** No smaller preview is loaded first; the full image comes directly. */
    @NonNull
    public RequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return this;
    }

    public void into(@NonNull ImageView view) {
        Object token = new Object();
        CURRENT.put(view, token);
        Object source = model;
        Integer errorRes = errorId;
        if (source instanceof Drawable) {
            view.setImageDrawable((Drawable) source);
            return;
        }
        if (source == null || "".equals(source)) {
            view.setImageDrawable(drawable(errorRes != null ? errorRes : placeholderId));
            return;
        }
        // A view not yet laid out and with no fixed size gets 0 here, so the source is decoded at
        // full size, unlike Glide, which waits for layout before it starts the load.
        int width = targetSize(overrideWidth, view.getWidth(), view.getLayoutParams() == null ? 0 : view.getLayoutParams().width);
        int height = targetSize(overrideHeight, view.getHeight(), view.getLayoutParams() == null ? 0 : view.getLayoutParams().height);
        // No transformation is picked from the ImageView's scale type when none was set, unlike
        // Glide's into(ImageView), which adds one such as center crop or fit center.
        List<Transformation<Bitmap>> transforms = transformations == null ? new ArrayList<>() : new ArrayList<>(transformations);
        DiskCacheStrategy strategy = diskCacheStrategy != null ? diskCacheStrategy : DiskCacheStrategy.AUTOMATIC;
        boolean useMemory = skipMemoryCache == null || !skipMemoryCache;
        Long frame = frameMicros;
        boolean animate = animated;
        String key = key(source, width, height, frame, transforms);

        Bitmap cached = useMemory ? glide.memoryCache.get(key) : null;
        if (cached != null) {
            view.setImageDrawable(new BitmapDrawable(context.getResources(), cached));
            return;
        }
        view.setImageDrawable(drawable(placeholderId));
        glide.executor.execute(() -> {
            Drawable result = null;
            try {
                if (animate && source instanceof Integer) {
                    result = ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.getResources(), (Integer) source));
                }
            } catch (Exception | LinkageError e) {
                result = null;
            }
            if (result == null) {
                Bitmap bitmap = null;
                try {
                    bitmap = load(source, width, height, frame, transforms, strategy, key);
                } catch (Exception e) {
                    bitmap = null;
                }
                if (bitmap != null && useMemory) {
                    glide.memoryCache.put(key, bitmap);
                }
                result = bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
            }
            Drawable shown = result;
            glide.mainHandler.post(() -> {
                // The older request is not cancelled: its load still runs to the end and only its
                // result is dropped here, unlike Glide, which clears the previous request on the
                // view.
                if (CURRENT.get(view) != token) {
                    return;
                }
                view.setImageDrawable(shown != null ? shown : drawable(errorRes));
                if (shown instanceof Animatable) {
                    ((Animatable) shown).start();
                }
            });
        });
    }

    /** The override size, else the laid-out size, else a fixed layout size; 0 keeps the source size. */
    private static int targetSize(int override, int laidOut, int param) {
        if (override > 0) return override;
        if (laidOut > 0) return laidOut;
        return param > 0 ? param : 0;
    }

    private Drawable drawable(Integer resId) {
        if (resId == null || resId == 0) {
            return null;
        }
        try {
            return context.getDrawable(resId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Bitmap load(Object source, int width, int height, Long frame, List<Transformation<Bitmap>> transforms,
                        DiskCacheStrategy strategy, String key) throws IOException {
        boolean remote = isRemote(source);
        // Disk cache files are named by the key and are never evicted, unlike Glide's disk cache,
        // which is bounded in size and drops least recently used entries.
        File resourceFile = new File(glide.diskCacheDir, key + ".png");
        if (strategy.isResourceCacheable(remote) && resourceFile.isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(resourceFile.getPath());
            if (bitmap != null) {
                return bitmap;
            }
        }
        Bitmap bitmap = decode(source, width, height, frame, strategy.isDataCacheable(remote));
        if (bitmap == null) {
            return null;
        }
        Resource<Bitmap> resource = BitmapResource.obtain(bitmap, glide.getBitmapPool());
        for (Transformation<Bitmap> transform : transforms) {
            Bitmap current = resource.get();
            resource = transform.transform(context, resource,
                    width > 0 ? width : current.getWidth(), height > 0 ? height : current.getHeight());
        }
        bitmap = resource.get();
        if (strategy.isResourceCacheable(remote)) {
            glide.diskCacheDir.mkdirs();
            try (OutputStream out = new FileOutputStream(resourceFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return bitmap;
    }

    private Bitmap decode(Object source, int width, int height, Long frame, boolean cacheData) throws IOException {
        if (source instanceof Bitmap) {
            return (Bitmap) source;
        }
        if (source instanceof Integer) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) source);
            return bitmap != null ? bitmap : rasterize(context.getDrawable((Integer) source), width, height);
        }
        String location = source instanceof File ? ((File) source).getPath() : source.toString();
        if (location.startsWith("file://")) {
            location = Uri.parse(location).getPath();
        }
        if (frame != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (isRemote(source)) {
                    retriever.setDataSource(location, new HashMap<>());
                } else {
                    retriever.setDataSource(location);
                }
                return retriever.getFrameAtTime(frame, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } finally {
                retriever.release();
            }
        }
        byte[] data;
        if (isRemote(source)) {
            data = fetch(location, cacheData);
        } else if (location.startsWith("content:") || location.startsWith("android.resource:")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(location))) {
                data = in == null ? null : in.readAllBytes();
            }
        } else {
            data = Files.readAllBytes(new File(location).toPath());
        }
        return data == null ? null : decodeSampled(data, width, height);
    }

    private byte[] fetch(String url, boolean cacheData) throws IOException {
        File dataFile = new File(glide.diskCacheDir, sha256(url) + ".data");
        if (cacheData && dataFile.isFile()) {
            return Files.readAllBytes(dataFile.toPath());
        }
        try (Response response = HTTP.newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] data = response.body().bytes();
            if (cacheData) {
                glide.diskCacheDir.mkdirs();
                Files.write(dataFile.toPath(), data);
            }
            return data;
        }
    }

    /** Decodes with the largest power-of-two sample size that keeps the image at least the target size. */
    private static Bitmap decodeSampled(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static Bitmap rasterize(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(width, 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(height, 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean isRemote(Object source) {
        String s = source instanceof String || source instanceof Uri ? source.toString() : "";
        return s.startsWith("http://") || s.startsWith("https://");
    }

    private static String key(Object source, int width, int height, Long frame, List<Transformation<Bitmap>> transforms) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String model = source instanceof Bitmap ? "bitmap@" + System.identityHashCode(source) : String.valueOf(source);
            digest.update((model + "|" + width + "x" + height + "|" + frame).getBytes(StandardCharsets.UTF_8));
            for (Transformation<Bitmap> transform : transforms) {
                digest.update(transform.getClass().getName().getBytes(StandardCharsets.UTF_8));
                transform.updateDiskCacheKey(digest);
            }
            return hex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
