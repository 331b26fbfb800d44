// Stand-in for androidx.core.graphics.ColorUtils (AndroidX Core): ARGB colour arithmetic.
package androidx.core.graphics;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** Source-over compositing of {@code foreground} on {@code background}. */
    @ColorInt
    public static int compositeColors(@ColorInt int foreground, @ColorInt int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int a = 0xFF - (((0xFF - bgAlpha) * (0xFF - fgAlpha)) / 0xFF);
        int r = compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
        int g = compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
        int b = compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    private static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        if (a == 0) {
            return 0;
        }
        return ((0xFF * fgC * fgA) + (bgC * bgA * (0xFF - fgA))) / (a * 0xFF);
    }
}
