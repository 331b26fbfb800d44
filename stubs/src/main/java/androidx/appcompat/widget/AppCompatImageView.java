// Stand-in for androidx.appcompat.widget.AppCompatImageView (AndroidX AppCompat): the platform ImageView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Unlike AppCompat's class, app:srcCompat and image tint attributes are ignored; only platform
 * ImageView attributes take effect.
 */
public class AppCompatImageView extends ImageView {

    public AppCompatImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
