// Stand-in for GSYVideoPlayer's GSYVideoControlView (com.shuyu.gsyvideoplayer.video.base): the
// player's controls. It finds the standard child views of the inflated layout by their GSY names
// (start, thumb, layout_top, layout_bottom, title, back, fullscreen, progress, current, total,
// bottom_progressbar, loading, lock_screen), shows the controls of each state through the changeUiTo*
// hooks, hides them a while after play starts, and shows the position every second.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

import java.util.Locale;

public abstract class GSYVideoControlView extends GSYVideoView {

    private static final long PROGRESS_INTERVAL_MS = 1000;
    private static final long DISMISS_CONTROL_MS = 2500;

    protected View mStartButton;
    protected View mThumbImageView;
    protected View mLoadingProgressBar;
    public SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected LockClickListener mLockClickListener;
    private Runnable progressTask;
    private Runnable dismissTask;

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findChild("start");
        mThumbImageViewLayout = findChild("thumb");
        mTopContainer = findChild("layout_top");
        mBottomContainer = findChild("layout_bottom");
        mTitleTextView = findChild("title");
        mBackButton = findChild("back");
        mFullscreenButton = findChild("fullscreen");
        mProgressBar = findChild("progress");
        mCurrentTimeTextView = findChild("current");
        mTotalTimeTextView = findChild("total");
        mBottomProgressBar = findChild("bottom_progressbar");
        mLoadingProgressBar = findChild("loading");
        mLockScreen = findChild("lock_screen");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(v -> {
                if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL) {
                    startPlayLogic();
                }
            });
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                // Dragging is not tracked, so the once-a-second progress update can move the thumb
                // under the finger. The library sets a touching flag here and stops updating the
                // bar until the drag ends.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                        GSYVideoManager manager = GSYVideoManager.instance();
                        manager.seekTo(seekBar.getProgress() * manager.getDuration() / 100);
                    }
                }
            });
        }
        if (mLockScreen != null) {
            // The lock only flips mLockCurScreen and tells the listener. Its icon never changes,
            // and onClickUiToggle still shows the controls while locked. The library swaps the
            // lock icon, hides the controls on locking and, in locked full screen, shows only the
            // lock button on a tap.
            mLockScreen.setOnClickListener(v -> {
                mLockCurScreen = !mLockCurScreen;
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            });
        }
        // A tap only toggles the controls. The library also reads swipes on the player to seek and
        // to change volume and brightness, which this stub does not.
        setOnClickListener(v -> onClickUiToggle());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findChild(String name) {
        // Children are found by resource name in the app's package, so a name the app does not
        // define gives id 0 and a null field. The library finds them by its own compiled ids.
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(progressTask());
        removeCallbacks(dismissTask());
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                post(progressTask());
                postDelayed(dismissTask(), DISMISS_CONTROL_MS);
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                setProgress(100, 100);
                break;
            default:
                break;
        }
        updateStartImage();
    }

    /** Shows the controls, or clears them if they are showing. */
    protected void onClickUiToggle() {
        boolean showing = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (showing) changeUiToPrepareingClear(); else changeUiToPreparingShow();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (showing) {
                hideAllWidget();
            } else {
                changeUiToPlayingShow();
                removeCallbacks(dismissTask());
                postDelayed(dismissTask(), DISMISS_CONTROL_MS);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (showing) hideAllWidget(); else changeUiToPauseShow();
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (showing) changeUiToCompleteClear(); else changeUiToCompleteShow();
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (showing) changeUiToPlayingBufferingClear(); else changeUiToPlayingBufferingShow();
        }
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private Runnable progressTask() {
        if (progressTask == null) {
            progressTask = () -> {
                if (mCurrentState != CURRENT_STATE_PLAYING || GSYVideoManager.instance().listener() != this) {
                    return;
                }
                long position = GSYVideoManager.instance().getCurrentPosition();
                long duration = GSYVideoManager.instance().getDuration();
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                setProgress(progress, mBufferPercent);
                if (mCurrentTimeTextView != null) {
                    mCurrentTimeTextView.setText(stringForTime(position));
                }
                if (mTotalTimeTextView != null) {
                    mTotalTimeTextView.setText(stringForTime(duration));
                }
                if (mGSYVideoProgressListener != null) {
                    mGSYVideoProgressListener.onProgress(progress, mBufferPercent, position, duration);
                }
                postDelayed(progressTask, PROGRESS_INTERVAL_MS);
            };
        }
        return progressTask;
    }

    private Runnable dismissTask() {
        if (dismissTask == null) {
            dismissTask = () -> {
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    hideAllWidget();
                }
            };
        }
        return dismissTask;
    }

    private void setProgress(int progress, int secondaryProgress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(secondaryProgress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
            mBottomProgressBar.setSecondaryProgress(secondaryProgress);
        }
    }

    protected static String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, (totalSeconds / 60) % 60, totalSeconds % 60)
                : String.format(Locale.US, "%02d:%02d", (totalSeconds / 60) % 60, totalSeconds % 60);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Puts the cover view into the thumb area of the layout. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            mThumbImageViewLayout.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Whether full screen shows the lock button. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPrepareingClear();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToError();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToCompleteClear();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToPlayingBufferingClear();

    protected abstract void changeUiToClear();

    protected abstract void hideAllWidget();

    protected abstract void updateStartImage();
}
