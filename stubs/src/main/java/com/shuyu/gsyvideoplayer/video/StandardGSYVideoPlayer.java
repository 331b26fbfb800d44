// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video): the standard
// player widget, i.e. which controls each state shows (the changeUiTo* hooks the app's players extend),
// the start button's icon and the drawables set from outside. Its own layout and icons are looked up
// by the library's names (layout video_layout_standard; drawables video_enlarge, video_shrink,
// video_click_play_selector, video_click_pause_selector, video_click_error_selector).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    protected Drawable mDialogProgressBarDrawable;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return resource("video_layout_standard", "layout");
    }

    @Override
    public int getEnlargeImageRes() {
        return resource("video_enlarge", "drawable");
    }

    @Override
    public int getShrinkImageRes() {
        return resource("video_shrink", "drawable");
    }

    /**
     * Resources are looked up by name in the app's package, so a layout or drawable the app does
     * not define gives 0. The library refers to its own compiled resource ids instead.
     */
    private int resource(String name, String type) {
        return getResources().getIdentifier(name, type, getContext().getPackageName());
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgressDrawable(drawable);
        }
    }

    /** The progress drawable of the volume dialog that touch gestures open (kept for that dialog). */
    public void setDialogVolumeProgressBar(Drawable drawable) {
        mDialogProgressBarDrawable = drawable;
    }

    private void showControls(int top, int bottom, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (loading == VISIBLE) {
                ((ENDownloadView) mLoadingProgressBar).start();
            } else {
                ((ENDownloadView) mLoadingProgressBar).reset();
            }
        }
    }

    @Override
    protected void changeUiToNormal() {
        showControls(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        showControls(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        showControls(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToError() {
        showControls(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        showControls(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        showControls(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        showControls(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToClear() {
        showControls(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    /** Hides the controls while playing; only the thin progress bar stays. */
    @Override
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button changes icon here. The library also animates an
        // ENPlayView start button between play and pause, which this stub leaves unchanged.
        if (mStartButton instanceof ImageView) {
            int icon = mCurrentState == CURRENT_STATE_PLAYING ? resource("video_click_pause_selector", "drawable")
                    : mCurrentState == CURRENT_STATE_ERROR ? resource("video_click_error_selector", "drawable")
                    : resource("video_click_play_selector", "drawable");
            if (icon != 0) {
                ((ImageView) mStartButton).setImageResource(icon);
            }
        }
    }
}
