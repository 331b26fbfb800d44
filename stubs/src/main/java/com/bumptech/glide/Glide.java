// Stand-in for com.bumptech.glide.Glide (Glide 4): the entry point. Hands out RequestManagers and
// owns what the requests share: a worker pool, the main-thread handler, a memory cache, the disk
// cache directory and a bitmap pool.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {

    private static volatile Glide glide;

    final Context context;
    final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    final File diskCacheDir;
    // A pool that hands out fresh bitmaps; nothing is recycled.
    private final BitmapPool bitmapPool = (width, height, config) -> Bitmap.createBitmap(width, height, config);

    private Glide(Context context) {
        this.context = context;
        this.diskCacheDir = new File(context.getCacheDir(), "image_manager_disk_cache");
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    Context app = context.getApplicationContext();
                    glide = new Glide(app != null ? app : context);
                }
            }
        }
        return glide;
    }

    @NonNull
    public BitmapPool getBitmapPool() {
        return bitmapPool;
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        // Each call makes a new RequestManager bound to no lifecycle, so loads are not paused or
        // cleared with a Fragment or Activity, unlike Glide, which keeps one manager per lifecycle
        // owner.
        return new RequestManager(get(context), context);
    }

    @NonNull
    public static RequestManager with(@NonNull Fragment fragment) {
        return with(fragment.requireContext());
    }

    @NonNull
    public static RequestManager with(@NonNull View view) {
        return with(view.getContext());
    }
}
