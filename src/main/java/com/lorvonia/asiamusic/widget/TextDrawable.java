package com.lorvonia.asiamusic.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose left drawable can be swapped by resource id (favourite, show-password and
 * play-all buttons).
 */
public class TextDrawable extends AppCompatTextView {

    public TextDrawable(Context context) {
        super(context);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts this drawable at the left of the text (0 removes it); the other sides stay. */
    public void setDrawableLeft(@DrawableRes int resId) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = resId == 0 ? null : getContext().getDrawable(resId);
        setCompoundDrawablesWithIntrinsicBounds(left, drawables[1], drawables[2], drawables[3]);
    }
}
