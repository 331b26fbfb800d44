// Stand-in for androidx.appcompat.content.res.AppCompatResources (AndroidX AppCompat): drawable
// look-up through the context's theme.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppCompatResources {

    private AppCompatResources() {
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int resId) {
        return context.getDrawable(resId);
    }
}
