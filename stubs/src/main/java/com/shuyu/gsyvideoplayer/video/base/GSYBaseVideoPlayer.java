// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer.video.base): full screen.
// startWindowFullscreen puts a copy of the player (same class, made through its (Context, Boolean)
// constructor) over the activity's content and hands it the playing video; leaving full screen
// takes the copy away and hands the video back (cloneParams / resolveNormalVideoShow carry the state).
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    protected boolean mRotateWithSystem = true;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getEnlargeImageRes();

    public abstract int getShrinkImageRes();

    /** Shows this video in a full-screen copy of the player and returns the copy (null if it cannot be made). */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = getContentView(context);
        if (content == null) {
            return null;
        }
        View old = content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer fullPlayer;
        try {
            fullPlayer = getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), true);
        } catch (ReflectiveOperationException e) {
            Debuger.printfError("no full-screen player: " + e);
            return null;
        }
        fullPlayer.setId(GSYVideoManager.FULLSCREEN_ID);
        cloneParams(this, fullPlayer);
        content.addView(fullPlayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View.OnClickListener back = v -> clearFullscreenLayout();
        if (fullPlayer.getFullscreenButton() != null) {
            fullPlayer.getFullscreenButton().setImageResource(getShrinkImageRes());
            fullPlayer.getFullscreenButton().setOnClickListener(back);
        }
        if (fullPlayer.getBackButton() != null) {
            fullPlayer.getBackButton().setVisibility(VISIBLE);
            fullPlayer.getBackButton().setOnClickListener(back);
        }
        mIfCurrentIsFullscreen = true;
        GSYVideoManager.instance().setLastListener(this);
        GSYVideoManager.instance().setListener(fullPlayer);
        fullPlayer.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, fullPlayer);
        }
        return fullPlayer;
    }

    /** Takes the full-screen copy away and plays on in this player. */
    protected void clearFullscreenLayout() {
        ViewGroup content = getContentView(getContext());
        View full = content == null ? null : content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (full != null) {
            content.removeView(full);
        }
        resolveNormalVideoShow(null, content, full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null);
    }

    /** Back in this player after full screen; gsyVideoPlayer is the full-screen copy that was showing. */
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() == vp && vp != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }
        mIfCurrentIsFullscreen = false;
        GSYVideoManager.instance().setListener(this);
        GSYVideoManager.instance().setLastListener(null);
        setStateAndUi(mCurrentState);
        if (mFullscreenButton != null) {
            mFullscreenButton.setImageResource(getEnlargeImageRes());
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    /** Copies the video and its state from one player to the other. */
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mCurrentState = from.mCurrentState;
        to.mHadPlay = from.mHadPlay;
        to.mBufferPercent = from.mBufferPercent;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mSaveChangeViewTIme = from.mSaveChangeViewTIme;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mLockClickListener = from.mLockClickListener;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mRotateWithSystem = from.mRotateWithSystem;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** The full-screen copy showing in this player's activity, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup content = getContentView(getContext());
        View full = content == null ? null : content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** The player on screen: the full-screen copy if there is one, else this. */
    public GSYVideoPlayer getCurrentPlayer() {
        GSYVideoPlayer full = getFullWindowPlayer();
        return full != null ? full : (GSYVideoPlayer) this;
    }

    /** Follows a rotation: landscape goes full screen, portrait comes back. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen()) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (isIfCurrentIsFullscreen()) {
                GSYVideoManager.backFromWindowFull(activity);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    private static ViewGroup getContentView(Context context) {
        Activity activity = GSYVideoManager.scanForActivity(context);
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }
}
