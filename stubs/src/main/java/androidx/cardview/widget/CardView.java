// Stand-in for androidx.cardview.widget.CardView (AndroidX CardView): a FrameLayout drawn on a
// rounded card background (white, 2dp corners by default) whose colour can be set.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardView extends FrameLayout {

    private final GradientDrawable mBackground = new GradientDrawable();

    public CardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBackground.setColor(Color.WHITE);
        mBackground.setCornerRadius(2 * context.getResources().getDisplayMetrics().density);
        setBackground(mBackground);
    }

    public void setCardBackgroundColor(@ColorInt int color) {
        mBackground.setColor(color);
        invalidate();
    }
}
