package com.lorvonia.asiamusic.player.gsywidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Base of the app's video players. It keeps the drawables of the progress seek bar
 * (progressDrawable, thumbDrawable) that the screen sets, and gives them to the full-screen copy
 * of the player too.
 */
public class MyStandardVideoPlayer extends StandardGSYVideoPlayer {

    public Drawable progressDrawable;
    public Drawable thumbDrawable;

    public MyStandardVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyStandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        MyStandardVideoPlayer source = (MyStandardVideoPlayer) from;
        MyStandardVideoPlayer target = (MyStandardVideoPlayer) to;
        target.progressDrawable = source.progressDrawable;
        target.thumbDrawable = source.thumbDrawable;
        if (target.mProgressBar != null) {
            if (target.progressDrawable != null) {
                target.mProgressBar.setProgressDrawable(target.progressDrawable);
            }
            if (target.thumbDrawable != null) {
                target.mProgressBar.setThumb(target.thumbDrawable);
            }
        }
    }
}
