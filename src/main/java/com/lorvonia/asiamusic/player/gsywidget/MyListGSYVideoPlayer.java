/*
 * Plays a list of GSYVideoModel items one after another. When a video ends, onAutoCompletion
 * advances currentIndex and starts the next item; at the last item it defers to the base
 * completion. While currentIndex is inside the list and something has already played, prepareVideo
 * and changeUiToNormal show the loading indicator in place of the thumbnail and controls.
 * cloneParams hands the list and index to the full-screen player. The current item's title is put
 * on the showing player when entering or leaving full screen.
 */
package com.lorvonia.asiamusic.player.gsywidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moe.codeest.enviews.ENDownloadView;

/**
 *    简化的视频列表播放 类
 */
public class MyListGSYVideoPlayer extends MyStandardVideoPlayer {
    public List<GSYVideoModel> videoList = new ArrayList<>();
    /**
     * Zero-based position in videoList. startWindowFullscreen and resolveNormalVideoShow call
     * videoList.get(currentIndex), so the list must hold that index before either runs.
     */
    public int currentIndex;

    public MyListGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListGSYVideoPlayer(Context context) {
        super(context);
    }

    /**
     * 视频结束继续播放下一个
     */
    @Override
    public void onAutoCompletion() {
        // With 3 items at index 1, 1 < 2, so index 2 is set up and started. At index 2 the check
        // fails and the base completion runs.
        if (currentIndex < videoList.size() - 1) {
            currentIndex++;
            GSYVideoModel nextItem = videoList.get(currentIndex);
            mSaveChangeViewTIme = 0;
            List<GSYVideoModel> list = videoList;
            boolean cache = mCache;
            int position = currentIndex;
            Map<String, String> headData = mMapHeadData;
            videoList = list;
            currentIndex = position;
            mMapHeadData = headData;
            GSYVideoModel item = list.get(position);
            // Sets up the next item's URL with the current cache flag and keeps the same header
            // map.
            setUp(item.getUrl(), cache, null, item.getTitle(), false);
            if (!TextUtils.isEmpty(item.getTitle()) && mTitleTextView != null) {
                mTitleTextView.setText(item.getTitle());
            }
            if (!TextUtils.isEmpty(nextItem.getTitle()) && mTitleTextView != null) {
                mTitleTextView.setText(nextItem.getTitle());
            }
            // Starts playback of the newly set-up item right away.
            startPlayLogic();
        } else
            super.onAutoCompletion();
    }

    /**
     * 列表未播完时不执行 onCompletion
     */
    @Override
    public void onCompletion() {
        releaseNetWorkState();
        // With 3 items, any currentIndex from 0 to 2 returns here after releasing the network
        // state. The base onCompletion runs only when the index is at or past the list size, for
        // example index 0 on an empty list.
        if (currentIndex < videoList.size()) return;
        super.onCompletion();
    }

    /**
     * 复用列表重载逻辑
     * 比如列表快速划过的时候
     */
    @Override
    public void prepareVideo() {
        super.prepareVideo();
        // Only after something has played and while the index is inside the list, the loading
        // indicator replaces the base prepare UI, animating if it is an ENDownloadView.
        if (mHadPlay && currentIndex < videoList.size()) {
            setViewShowState(mLoadingProgressBar, VISIBLE);
            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }


    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Between items the normal state shows just the loading indicator, hiding the thumbnail,
        // start button, top and bottom bars and lock.
        if (mHadPlay && currentIndex < videoList.size()) {
            setViewShowState(mThumbImageViewLayout, GONE);
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, GONE);
            setViewShowState(mLoadingProgressBar, VISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
            setViewShowState(mLockScreen, GONE);
            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            MyListGSYVideoPlayer sampleVideo = (MyListGSYVideoPlayer) gsyVideoPlayer;
            // Reads this player's list and index; cloneParams gave the full-screen player the same
            // values.
            GSYVideoModel playItem = videoList.get(currentIndex);
            if (!TextUtils.isEmpty(playItem.getTitle()) && mTitleTextView != null) {
                mTitleTextView.setText(playItem.getTitle());
            }
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        MyListGSYVideoPlayer sf = (MyListGSYVideoPlayer) from;
        MyListGSYVideoPlayer st = (MyListGSYVideoPlayer) to;
        st.currentIndex = sf.currentIndex;
        // Assigns the same list object, so both players refer to one list and changes through
        // either are seen by both.
        st.videoList = sf.videoList;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            MyListGSYVideoPlayer sampleVideo = (MyListGSYVideoPlayer) gsyBaseVideoPlayer;
            // The title comes from this player's list. It is written to the full-screen player's
            // title view, though the null check looks at this player's view.
            GSYVideoModel playItem = videoList.get(currentIndex);
            if (!TextUtils.isEmpty(playItem.getTitle()) && mTitleTextView != null) {
                sampleVideo.mTitleTextView.setText(playItem.getTitle());
            }
        }
        return gsyBaseVideoPlayer;
    }

}
