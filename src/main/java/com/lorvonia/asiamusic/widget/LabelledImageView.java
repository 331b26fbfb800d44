package com.lorvonia.asiamusic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An image control that the code shows and hides, with its word over it in a holder of its own
 * (a FrameLayout holding the picture and the word): the holder is shown and hidden with it, so the
 * word goes with the control.
 */
public class LabelledImageView extends ImageView {

    public LabelledImageView(Context context) {
        super(context);
    }

    public LabelledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (getParent() instanceof View) {
            ((View) getParent()).setVisibility(visibility);
        }
    }
}
