/*
 * Extends the project's standard GSY player with favourite, share, clarity, previous/next, "more"
 * and repeat-count controls. init binds the views and wires click handlers. The handlers cast the
 * stored listeners to VideoPlayerEventListener or VideoPlayerStateListener to reach the hosting
 * VideoPlayerActivity and change its fields (currentVideo, selectedIndex, recommendList, playMode,
 * countDownTimer). The changeUiTo* overrides decide when the previous/next buttons, repeat layout
 * and bottom action bar appear. Entering full screen copies listeners, repeat count, favourite
 * icon and clarity into the new player, and resolveNormalVideoShow copies them back. setStateAndUi
 * keeps a running total of playing time on the activity and schedules its playTimeRunnable for
 * when 30 seconds have built up.
 */
package com.lorvonia.asiamusic.player.gsywidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Helpers;

import com.hjq.base.action.HandlerAction;
import com.hjq.http.request.PostRequest;
import app.player.listener.FavoriteVideoCallback;
import app.player.listener.VideoPlayerStateListener;
import app.player.listener.UnfavoriteVideoCallback;
import app.player.listener.VideoPlayerEventListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.request.RemoveCollectionApi;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;

/**
 * 带收藏、分享、清晰度、上一个/下一个及重复播放控制的播放器
 */
public class KomsanVideoPlayer extends MyStandardVideoPlayer {
    public ImageView collectionButton; // 收藏按钮
    /**
     * Kept as a field as well as on the button, so the icon can be reapplied to the views of
     * another player instance when switching into or out of full screen.
     */
    public int collectionImageRes;   // collection image resource id

    /**
     * Kept as a string for the same reason as collectionImageRes: the full-screen player has its
     * own clarity TextView, which must be filled from this value.
     */
    public String clarity;   //clarity text（当前清晰度)
    public TextView clarityText; //清晰度按钮
    public ImageView shareButton;    // 分享按钮

    public ImageView playLastButton; //  上一首按钮
    public ImageView playNextButton; // 下一首按钮
    public ImageView moreButton;  // 更多按钮

    /**
     * Every handler that uses it casts it to VideoPlayerEventListener.
     */
    public PlayerListener playerListener; //PlayerListener

    // 播放重复次数控制
    public RelativeLayout repeatLayout; // repeat layout
    public ImageView repeatMinusButton; // 播放次数- 按钮
    public TextView repeatCountText; // 播放次数
    public ImageView repeatPlusButton; // 播放次数+ 按钮
    public RepeatControllerListener repeatControllerListener;

    public LinearLayout bottomActionLayout; // 底部功能布局


    /**
     * The plus and minus buttons keep it between 1 and 10. Full-screen switches copy it between
     * players, and the repeat tap hands it to the activity as playMode.
     */
    public int repeatCount = 1; // 播放重复次数

    public ClickMoreListener clickMoreListener;

    public KomsanVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public KomsanVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KomsanVideoPlayer(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.player_layout_komsan;
    }


    /**
     * 全屏时将对应处理参数逻辑赋给全屏播放器
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            // The cast relies on the full-screen player being an instance of this class.
            KomsanVideoPlayer sampleVideo = (KomsanVideoPlayer) gsyBaseVideoPlayer;
            sampleVideo.setOnListener(playerListener);
            sampleVideo.setRepeatControllerListener(repeatControllerListener);
            sampleVideo.setClickMoreListener(clickMoreListener);
            sampleVideo.repeatCount = repeatCount;
            // The new player's count label starts from its own layout, so it must be set
            // explicitly to match the copied count.
            sampleVideo.repeatCountText.setText(String.valueOf(repeatCount));

            sampleVideo.collectionImageRes = collectionImageRes;
            sampleVideo.clarity = clarity;

            // cloneParams copies the source player's view references. These are looked up again so
            // they point at the full-screen player's own views before the icon and text are
            // applied.
            sampleVideo.collectionButton = sampleVideo.findViewById(R.id.iv_collection);
            sampleVideo.clarityText = sampleVideo.findViewById(R.id.tv_clarity);

            sampleVideo.collectionButton.setImageResource(collectionImageRes);
            sampleVideo.clarityText.setText(clarity);

            // Clarity is shown only in full screen; resolveNormalVideoShow sets it back to GONE.
            sampleVideo.clarityText.setVisibility(VISIBLE);
            // Enlarge and shrink use the same icon, so this back arrow is what marks the
            // full-screen copy.
            sampleVideo.getFullscreenButton().setImageResource(R.drawable.ic_arrow_back_white_24dp);

        }
        return gsyBaseVideoPlayer;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.ic_fullscreen_white_24dp;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.ic_fullscreen_white_24dp;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The show type is a static, library-wide setting, so it affects every player.
        // changeTextureViewShowType then applies it to this player's texture view.
        GSYVideoType.setShowType(1);
        changeTextureViewShowType();
        collectionButton = findViewById(R.id.iv_collection);
        shareButton = findViewById(R.id.iv_share);
        playLastButton = findViewById(R.id.iv_play_last);
        playNextButton = findViewById(R.id.iv_play_next);
        clarityText = findViewById(R.id.tv_clarity);
        moreButton = findViewById(R.id.iv_more);
        repeatLayout = findViewById(R.id.rl_repeat_layout);
        repeatCountText = findViewById(R.id.tv_repeat_count);
        bottomActionLayout = findViewById(R.id.ll_bottom_action);
        repeatMinusButton = findViewById(R.id.iv_repeat_minus);
        repeatPlusButton = findViewById(R.id.iv_repeat_plus);

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (clickMoreListener != null) {
                    // The listener is cast to VideoPlayerStateListener to reach the activity; any other
                    // ClickMoreListener implementation throws here.
                    VideoPlayerActivity activity = ((VideoPlayerStateListener) clickMoreListener).activity;
                    int index = activity.selectedIndex;
                    // selectedIndex can grow past the list size, because play-next increments it
                    // without bound, so it is wrapped: 7 with 5 videos gives 2. A value of -1 is
                    // passed through unchanged.
                    if (index != -1) {
                        // With an index of 7 and 5 recommended videos, the dialog receives 2.
                        VideoPlayerActivity.showShareDialog(activity, activity.currentVideo, index % activity.recommendList.size());
                    } else {
                        VideoPlayerActivity.showShareDialog(activity, activity.currentVideo, index);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        repeatLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 按设定次数重复播放
                if (repeatControllerListener != null) {
                    // Reaches the activity through the repeat listener, so that listener must be a
                    // VideoPlayerEventListener.
                    VideoPlayerEventListener handler = (VideoPlayerEventListener) repeatControllerListener;
                    VideoPlayerActivity activity = handler.activity;
                    // Order matters: the activity gets the full count before bindVideo, and the
                    // decrement afterwards counts the play just started. With repeatCount 3,
                    // bindVideo sees 3 and 2 remain afterwards.
                    activity.hasShownPrompt = true;
                    activity.playMode = repeatCount;
                    activity.bindVideo();
                    handler.activity.playMode--;
                    // Cancels the activity's countDownTimer, if there is one, once the replay has
                    // been started.
                    CountDownTimer timer = handler.activity.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        repeatMinusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 播放重复次数减
                if (repeatCount > 1) {
                    repeatCount--;
                    repeatCountText.setText(String.valueOf(repeatCount));
                }
                if (repeatControllerListener != null) {
                    // Each minus or plus tap cancels the activity's countDownTimer, even when the
                    // count did not change.
                    CountDownTimer timer = ((VideoPlayerEventListener) repeatControllerListener).activity.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        repeatPlusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 播放重复次数加
                if (repeatCount < 10) {
                    repeatCount++;
                    repeatCountText.setText(String.valueOf(repeatCount));
                }
                if (repeatControllerListener != null) {
                    CountDownTimer timer = ((VideoPlayerEventListener) repeatControllerListener).activity.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 收藏(取消收藏）按钮
        collectionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (playerListener != null) {
                    VideoPlayerEventListener handler = (VideoPlayerEventListener) playerListener;
                    // Only the exact string "1" counts as already favourited; null or any other
                    // value takes the add branch.
                    if ("1".equals(handler.activity.currentVideo.getIs_favorites())) {
                        VideoPlayerActivity activity = handler.activity;
                        long id = activity.currentVideo.getId();
                        PostRequest request = new PostRequest(activity);
                        // The remove request takes the id as a long, while the add request gets it
                        // as a decimal string.
                        request.api(new RemoveCollectionApi().setId(id));
                        // The button icon is not changed here; in this class it changes only
                        // through setCollectionButtonImage.
                        request.request(new UnfavoriteVideoCallback(activity, activity));
                    } else {
                        VideoPlayerActivity activity = handler.activity;
                        long id = activity.currentVideo.getId();
                        PostRequest request = new PostRequest(activity);
                        request.api(Helpers.addCollectionApi(2).setId("" + id));
                        request.request(new FavoriteVideoCallback(activity, activity));
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (playerListener != null) {
                    VideoPlayerActivity activity = ((VideoPlayerEventListener) playerListener).activity;
                    // Uses the instance showShareDialog with the current video's share URL, not
                    // the static overload the "more" button calls with an index.
                    activity.showShareDialog(activity.currentVideo.getShare_url(), true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        playLastButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (playerListener != null) {
                    VideoPlayerEventListener handler = (VideoPlayerEventListener) playerListener;
                    ArrayList<VideoBean> list = handler.activity.recommendList;
                    if (list != null && list.size() != 0) {
                        VideoPlayerActivity activity = handler.activity;
                        int index = activity.selectedIndex;
                        // At index 0 or -1 the tap does nothing, so stepping back never wraps
                        // below the first item.
                        if (index != -1 && index != 0) {
                            // selectedIndex is stored before the lookup; 6 with 5 videos becomes 5 and
                            // plays videos.get(0).
                            int lastIndex = activity.selectedIndex = index - 1;
                            ArrayList<VideoBean> videos = activity.recommendList;
                            activity.currentVideo = videos.get(lastIndex % videos.size());
                            handler.activity.bindVideo();
                        }
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        playNextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (playerListener != null) {
                    VideoPlayerActivity activity = ((VideoPlayerEventListener) playerListener).activity;
                    ArrayList<VideoBean> list = activity.recommendList;
                    if (list != null && list.size() != 0) {
                        // The pre-increment stores the new index on the activity before the
                        // lookup. From index 4 with 5 videos it becomes 5 and plays videos.get(0);
                        // from -1 it becomes 0.
                        int nextIndex = ++activity.selectedIndex;
                        ArrayList<VideoBean> videos = activity.recommendList;
                        activity.currentVideo = videos.get(nextIndex % videos.size());
                        activity.bindVideo();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        clarityText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (playerListener != null) {
                    // Opens the bitrate menu on the activity; the text shown on the button changes
                    // only through setClarity.
                    VideoPlayerActivity.showBitrateMenu(((VideoPlayerEventListener) playerListener).activity);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(playLastButton, VISIBLE);
        setViewShowState(playNextButton, VISIBLE);
        // Across every state overridden here, the repeat layout and bottom action bar appear only
        // in the two completion states.
        setViewShowState(repeatLayout, GONE);
        setViewShowState(bottomActionLayout, GONE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Previous/next are hidden while preparing, while buffering and in changeUiToClear.
        setViewShowState(playLastButton, GONE);
        setViewShowState(playNextButton, GONE);
        setViewShowState(repeatLayout, GONE);
        setViewShowState(bottomActionLayout, GONE);
    }

    @Override
    public void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setViewShowState(playLastButton, GONE);
        setViewShowState(playNextButton, GONE);
        setViewShowState(repeatLayout, GONE);
        setViewShowState(bottomActionLayout, GONE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(playLastButton, VISIBLE);
        setViewShowState(playNextButton, VISIBLE);
        setViewShowState(repeatLayout, GONE);
        setViewShowState(bottomActionLayout, GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(playLastButton, VISIBLE);
        setViewShowState(playNextButton, VISIBLE);
        setViewShowState(repeatLayout, GONE);
        setViewShowState(bottomActionLayout, GONE);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        setViewShowState(playLastButton, VISIBLE);
        setViewShowState(playNextButton, VISIBLE);
        setViewShowState(repeatLayout, GONE);
        setViewShowState(bottomActionLayout, GONE);
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(playLastButton, VISIBLE);
        setViewShowState(playNextButton, VISIBLE);
        setViewShowState(repeatLayout, VISIBLE);
        setViewShowState(bottomActionLayout, VISIBLE);
        // In the completion states the start button is hidden, leaving the repeat layout and
        // previous/next as the visible controls.
        setViewShowState(mStartButton, GONE);
    }

    @Override
    public void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(playLastButton, VISIBLE);
        setViewShowState(playNextButton, VISIBLE);
        setViewShowState(repeatLayout, VISIBLE);
        setViewShowState(bottomActionLayout, VISIBLE);
        setViewShowState(mStartButton, GONE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(playLastButton, GONE);
        setViewShowState(playNextButton, GONE);
        setViewShowState(repeatLayout, GONE);
        setViewShowState(bottomActionLayout, GONE);
    }

    @Override
    public void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(playLastButton, GONE);
        setViewShowState(playNextButton, GONE);
        setViewShowState(repeatLayout, GONE);
        setViewShowState(bottomActionLayout, GONE);
    }

    @Override
    public void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(playLastButton, GONE);
        setViewShowState(playNextButton, GONE);
        setViewShowState(repeatLayout, GONE);
        setViewShowState(bottomActionLayout, GONE);
    }

    /**
     * 非全屏布局改变
     */
    @Override
    public void resolveNormalVideoShow(View thumbImageViewLayout, ViewGroup bottomContainer, GSYVideoPlayer videoPlayer) {
        // Copies values from the player passed in back into this one, the reverse of
        // startWindowFullscreen, so a repeat count, icon or clarity changed in full screen is
        // kept.
        super.resolveNormalVideoShow(thumbImageViewLayout, bottomContainer, videoPlayer);
        if (videoPlayer != null) {
            KomsanVideoPlayer sampleVideo = (KomsanVideoPlayer) videoPlayer;

            collectionImageRes = sampleVideo.collectionImageRes;

            clarity = sampleVideo.clarity;

            repeatCount = sampleVideo.repeatCount;
            repeatCountText.setText(String.valueOf(repeatCount));

            // Looked up again for the same reason as in startWindowFullscreen: cloneParams may
            // have left these fields pointing at the other player's views.
            collectionButton = findViewById(R.id.iv_collection);
            clarityText = findViewById(R.id.tv_clarity);

            collectionButton.setImageResource(collectionImageRes);
            clarityText.setText(clarity);
            clarityText.setVisibility(GONE);
        }
    }

    /**
     * 隐藏所有控件
     */
    @Override
    public void hideAllWidget() {
        // Previous/next are hidden together with the base widgets; the repeat and bottom action
        // views are left as the last UI state set them.
        super.hideAllWidget();
        setViewShowState(playLastButton, GONE);
        setViewShowState(playNextButton, GONE);
    }

    /**
     * 播放状态回调：开始播放时记录时间，其他状态时累计已播放时长
     */
    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (CURRENT_STATE_PLAYING == state) {
            if (playerListener != null) {
                VideoPlayerEventListener handler = (VideoPlayerEventListener) playerListener;
                // Marks the start of a playing span; the non-playing branch turns it into elapsed
                // time.
                handler.activity.playStartTime = System.currentTimeMillis();
                // Removing first leaves at most one pending runnable when PLAYING is entered
                // again.
                HandlerAction.HANDLER.removeCallbacks(handler.activity.playTimeRunnable);
                VideoPlayerActivity activity = handler.activity;
                // The delay is the time still missing to reach 30 seconds. With 12000 ms already
                // played, the runnable fires after 18000 ms more of uninterrupted play. A
                // playedTime of 30000 or more gives a delay of zero or less, so it runs as soon as
                // the handler gets to it.
                HandlerAction.HANDLER.postDelayed(activity.playTimeRunnable, 30000L - activity.playedTime);
            }
        } else {
            if (playerListener != null) {
                VideoPlayerEventListener handler = (VideoPlayerEventListener) playerListener;
                VideoPlayerActivity activity = handler.activity;
                // Any other state adds the time since playStartTime to playedTime, once per play
                // span, and cancels the pending runnable.
                if (activity.playStartTime > 0) {
                    // Example: play started at t=10000, this state arrives at t=14000 and
                    // playedTime was 12000, so playedTime becomes 16000.
                    activity.playedTime = System.currentTimeMillis() - activity.playStartTime + activity.playedTime;
                    activity.playStartTime = 0;
                }
                HandlerAction.HANDLER.removeCallbacks(activity.playTimeRunnable);
            }
        }
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both casts assume the two players are of this class. View references are copied as-is,
        // which is why the full-screen and normal paths look the views up again.
        KomsanVideoPlayer sf = (KomsanVideoPlayer) from;
        KomsanVideoPlayer st = (KomsanVideoPlayer) to;
        st.collectionButton = sf.collectionButton; // collection Button
        st.collectionImageRes = sf.collectionImageRes; // collection button image resource
        st.clarityText = sf.clarityText; // clarity button
        st.clarity = sf.clarity; // clarity text
    }

    @Override
    public void updateStartImage() {
        if (mStartButton != null) {
            if (mStartButton instanceof ImageView) {
                ImageView imageView = (ImageView) mStartButton;
                // Only the playing state shows the pause icon; error and every other state show
                // the play arrow.
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    imageView.setImageResource(R.drawable.ic_pause_white_24dp);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                } else {
                    imageView.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                }
            }
        } else {
            // The base image update runs only when there is no start button at all.
            super.updateStartImage();
        }
    }


    public void setCollectionButtonImage(int imageRes) {
        // Writes to whichever player getCurrentPlayer returns, so while full screen is open the
        // change lands on that player's own button. The stored field lets it be copied back
        // afterwards.
        KomsanVideoPlayer player = (KomsanVideoPlayer) getCurrentPlayer();
        player.collectionImageRes = imageRes;
        player.collectionButton.setImageResource(imageRes);
    }

    public void setClarity(String clarity) {
        // Same routing as setCollectionButtonImage, for the clarity string and its label.
        KomsanVideoPlayer player = (KomsanVideoPlayer) getCurrentPlayer();
        player.clarity = clarity;
        player.clarityText.setText(clarity);
    }

    /**
     * The listener interfaces are empty; the click handlers cast them to VideoPlayerEventListener,
     * or VideoPlayerStateListener to reach the activity, so other implementations
     * throw.
     */
    public void setOnListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    public ImageView getPlayLastButton() {
        return playLastButton;
    }

    public ImageView getPlayNextButton() {
        return playNextButton;
    }

    public ImageView getShareButton() {
        return shareButton;
    }

    /*************************************************
     * 播放监听回调
     ************************************************/
    public interface PlayerListener {
    }

    /*************************************************
     * 重复播放监听回调
     ************************************************/
    public interface RepeatControllerListener {
    }

    public void setLastVideoBtnEnable(boolean enable) {
        if (enable) {
            // A disabled view delivers no clicks, so the gray icon goes together with the
            // previous-video handler not running.
            playLastButton.setEnabled(true);
            playLastButton.setImageResource(R.drawable.ic_play_last_white_24dp);
        } else {
            playLastButton.setEnabled(false);
            playLastButton.setImageResource(R.drawable.ic_play_last_gray_24dp);
        }
    }

    public void setNextVideoBtnEnable(boolean enable) {
        if (enable) {
            playNextButton.setEnabled(true);
            playNextButton.setImageResource(R.drawable.ic_play_next_white_24dp);
        } else {
            playNextButton.setEnabled(false);
            playNextButton.setImageResource(R.drawable.ic_play_next_gray_24dp);
        }
    }

    public void setRepeatControllerListener(RepeatControllerListener listener) {
        // Stored here and handed on to the full-screen player in startWindowFullscreen.
        this.repeatControllerListener = listener;
    }


    /*************************************************
     * 更多按钮点击监听回调
     ************************************************/
    public interface ClickMoreListener {
    }

    public void setClickMoreListener(ClickMoreListener clickMoreListener) {
        // The "more" handler casts this to VideoPlayerStateListener to reach the activity.
        this.clickMoreListener = clickMoreListener;
    }
}
