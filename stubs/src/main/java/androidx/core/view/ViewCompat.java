// Stand-in for androidx.core.view.ViewCompat (AndroidX Core): View helpers, done with the platform's
// own methods.
package androidx.core.view;

import android.view.View;

import androidx.annotation.NonNull;

public class ViewCompat {

    protected ViewCompat() {
    }

    public static int getMinimumWidth(@NonNull View view) {
        return view.getMinimumWidth();
    }

    public static int getMinimumHeight(@NonNull View view) {
        return view.getMinimumHeight();
    }
}
