// Stand-in for androidx.appcompat.widget.AppCompatButton (AndroidX AppCompat): the platform Button.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Unlike AppCompat's class, no background or drawable tinting is applied, and only this
 * two-argument constructor exists.
 */
public class AppCompatButton extends Button {

    public AppCompatButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
