// Stand-in for com.hjq.widget.view.PasswordEditText (hjq widget): a password field with an eye icon
// at its end; tapping the icon shows or hides the password.
package com.hjq.widget.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class PasswordEditText extends EditText {

    private boolean mVisible;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub keeps one platform eye icon whether the password is shown or hidden, unlike
        // the hjq widget library, which swaps between two icons.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getDrawable(android.R.drawable.ic_menu_view), null);
        applyVisibility();
    }

    private void applyVisibility() {
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (mVisible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (selection >= 0) {
            setSelection(selection);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - getCompoundDrawablesRelative()[2].getIntrinsicWidth()) {
            mVisible = !mVisible;
            applyVisibility();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
