package com.lorvonia.asiamusic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video area of the launch screen; the splash screen hides it when it moves on.
 */
public class LaunchVideoView extends VideoView {

    public LaunchVideoView(Context context) {
        super(context);
    }

    public LaunchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
