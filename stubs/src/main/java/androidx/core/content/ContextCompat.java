// Stand-in for androidx.core.content.ContextCompat (AndroidX Core): the Context look-ups, done with
// the platform's own methods.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Unlike AndroidX, there is no fallback for older platforms: getColor and getSystemService(Class)
 * need API 23, and getDrawable needs API 21.
 */
public class ContextCompat {

    protected ContextCompat() {
    }

    @ColorInt
    public static int getColor(@NonNull Context context, int id) {
        return context.getColor(id);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int id) {
        return context.getDrawable(id);
    }

    @Nullable
    public static <T> T getSystemService(@NonNull Context context, @NonNull Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
