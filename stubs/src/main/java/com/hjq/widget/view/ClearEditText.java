// Stand-in for com.hjq.widget.view.ClearEditText (hjq widget): an EditText that, while focused and
// not empty, shows a clear icon at its end; tapping the icon empties it.
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearEditText extends EditText implements TextWatcher {

    private final Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The clear icon is a platform drawable here, not the icon that the hjq widget library
        // ships for this view.
        mClearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        addTextChangedListener(this);
        setOnFocusChangeListener((v, hasFocus) -> refreshClearIcon());
    }

    private void refreshClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = isFocused() && length() > 0 ? mClearDrawable : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - end.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mClearDrawable != null) {
            refreshClearIcon();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
