/*
 * Shows a video and its recommended list, launched through start() with the id in the "video_id"
 * extra. initData reads that id and a default bitrate, then asks the server for the video's
 * details through VideoDetailCallback. bindVideo fills the header, sets the player up with the URL
 * that getPlayUrl picks for the current bitrate, and starts playback. Tapping a recommended row
 * makes it current and rebinds; tapping its share icon opens a dialog. The static helpers take the
 * activity as a parameter so listener classes can call them, and lifecycle calls go through
 * getCurrentPlayer, which prefers the full-window player when one exists.
 */
package com.lorvonia.asiamusic.ui.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.ClarityDialog;
import app.ui.dialog.SingerSongsShareDialog;
import app.player.listener.FullscreenFlagTask;
import app.player.listener.PlayerReleaseDialogListener;
import app.player.listener.VideoDetailCallback;
import app.player.listener.VideoLoadingDialogListener;
import app.player.listener.VideoMoreOptionsListener;
import app.player.listener.VideoPlayerUiListener;
import app.player.listener.VideoRequestCallback;
import com.facebook.share.widget.ShareDialog;
import com.hjq.http.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import app.util2.AppUtils;
import com.music.player.lib.manager.MusicWindowManager;
import com.music.player.lib.manager.MusicPlayerManager;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.AddMediaPlayTimeApi;
import com.lorvonia.asiamusic.http.request.GetVideoDetailApi;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.player.gsywidget.KomsanVideoPlayer;
import com.lorvonia.asiamusic.ui.adapter.ClarityAdapter;
import com.lorvonia.asiamusic.ui.adapter.VideoPlayerRecommendAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;

/**
 * Plays one video fetched by id and lists recommended videos below it. Playback follows the
 * activity lifecycle: it pauses in onPause and resumes in onResume, which also pauses
 * the music player.
 */
@NBSInstrumented
public class VideoPlayerActivity extends AppActivity {
    public long playStartTime;
    public long playedTime;

    /**
     * Read from the "video_id" intent extra in initData and sent in the detail request; it stays
     * null if the extra is absent.
     */
    public String videoId;
    /**
     * The embedded player view; getCurrentPlayer returns its full-window player instead whenever
     * one exists.
     */
    public KomsanVideoPlayer player;
    /**
     * Cancelled and cleared in onDestroy so it cannot keep calling back after the screen is gone.
     */
    public CountDownTimer countDownTimer;
    /**
     * Passed to the player on configuration changes, used to restore portrait on back, and
     * released in onDestroy; every use checks it for null.
     */
    public OrientationUtils orientationUtils;
    /**
     * The video on screen. bindVideo, getPlayUrl, showBitrateMenu and the play-time runnable all
     * dereference it without a null check, so it must be set before any of them run.
     */
    public VideoBean currentVideo;
    public VideoBean pendingVideo;
    public VideoPlayerRecommendAdapter recommendAdapter;
    public ArrayList<VideoBean> recommendList = new ArrayList<>();

    /**
     * Gates forwarding of configuration changes and releasing the player in onDestroy.
     */
    public boolean playerReady;
    /**
     * True from onPause until the next onResume; configuration changes are ignored while it is
     * set.
     */
    public boolean paused;
    /**
     * Comes from the init info key "bit_rate", or "1080" when that is empty; bitrate starts equal
     * to it and holds the current choice.
     */
    public String defaultBitrate;
    public String bitrate;

    public GSYVideoOptionBuilder loadingDialog;
    /**
     * Adapter position of the recommended item last tapped, or -1 before any tap.
     */
    public int selectedIndex = -1;

    public boolean hasShownPrompt = false;
    public RelativeLayout rootLayout;
    public LinearLayout bottomLayout;
    public TextView titleView;
    public TextView singerView;
    public TextView numberView;
    public RecyclerView recyclerView;
    public RelativeLayout controlLayout;
    public ImageView coverImage;
    public TextView tipView;
    public TextView hintView;
    public TextView timeView;

    public int playMode = 1;
    public int pageNumber;
    public boolean isTimeTracking = false;

    // Reports the play time of the current video while tracking is enabled.
    public Runnable playTimeRunnable = new Runnable() {
        @Override
        public void run() {
            VideoPlayerActivity activity = VideoPlayerActivity.this;
            // Nothing is sent while tracking is off, so running this has no effect then. Type 2 is
            // sent with the current video's id.
            if (activity.isTimeTracking) {
                PostRequest request = new PostRequest(activity);
                request.api(new AddMediaPlayTimeApi().setSource_id(activity.currentVideo.getId()).setType(2));
                request.request(new VideoRequestCallback(activity, activity));
            }
        }
    };

    /**
     * Opens the share dialog for one recommended video. It fills the title and favourite state
     * from the video and uses source type 2 with the video's id. Show and dismiss listeners get
     * the activity, and the options listener gets the row position and the video, so its actions
     * apply to that row.
     */
    public static void showShareDialog(VideoPlayerActivity activity, VideoBean video, int position) {
        SingerSongsShareDialog shareBuilder = new SingerSongsShareDialog(activity);
        String name = video.getName();
        shareBuilder.titleView.setText(name);
        shareBuilder.setCollectState(video.getIs_favorites());
        shareBuilder.sourceType = 2;
        shareBuilder.songId = video.getId();
        PlayerReleaseDialogListener releaseListener = new PlayerReleaseDialogListener(activity);
        shareBuilder.addOnDismissListener(releaseListener);
        VideoLoadingDialogListener loadingListener = new VideoLoadingDialogListener(activity);
        shareBuilder.addOnShowListener(loadingListener);
        shareBuilder.listener = new VideoMoreOptionsListener(activity, position, video);
        shareBuilder.show();
    }

    /**
     * Builds clarity labels for each stream that is present, in the order 360P, 480P, 720P, 1080P.
     * The preselected row is the first label that contains the current bitrate. For example, with
     * bitrate "720" and only the 360 and 720 streams, the labels are [360P, 720P] and the index is
     * 1.
     */
    public static void showBitrateMenu(VideoPlayerActivity activity) {
        ArrayList<String> arrayList = new ArrayList<>();
        int index = -1;
        VideoBean.BitrateBean bitrateBean = activity.currentVideo.getBitrate();
        if (bitrateBean != null){
            if (bitrateBean.get_$360() != null){
                arrayList.add("360P");
            }
            if (bitrateBean.get_$480() != null){
                arrayList.add("480P");
            }
            if (bitrateBean.get_$720() != null){
                arrayList.add("720P");
            }
            if (bitrateBean.get_$1080() != null){
                arrayList.add("1080P");
            }
        }
        // If the bitrate matches no label, index stays -1 and no row is preselected. With no
        // streams at all, a single "1080P" row is offered and preselected.
        if (arrayList.size()!=0){
            for (int i = 0; i < arrayList.size(); i++) {
                if(arrayList.get(i).contains(activity.bitrate)) {
                    index = i;
                    break;
                }
            }
        }else {
            index = 0;
            arrayList.add("1080P");
        }
        ClarityDialog clarityBuilder = new ClarityDialog(activity);
        ClarityAdapter clarityAdapter = clarityBuilder.clarityAdapter;
        // The data is swapped and the adapter notified before the selection is set. The choice
        // goes to VideoPlayerUiListener.
        clarityAdapter.data = arrayList;
        clarityAdapter.notifyDataSetChanged();
        clarityBuilder.clarityAdapter.selectedIndex = index;
        clarityBuilder.listener = new VideoPlayerUiListener(activity);
        clarityBuilder.show();
    }

    /**
     * Static access to the inherited getShareDialog for code that holds only the activity.
     */
    public static ShareDialog getShareDialog(VideoPlayerActivity activity) {
        return activity.getShareDialog();
    }

    /**
     * Stores the id under "video_id", the key initData reads back.
     */
    public static void start(Context context, String videoId) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_id", videoId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation before the player is ready, or while the screen is paused, is not passed to
        // the player.
        if (this.playerReady && !this.paused) {
            this.player.onConfigurationChanged(this, newConfig, this.orientationUtils, true, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped first; the player is released only if it was set up, and then the
        // orientation listener and every GSY video are released.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        if (this.playerReady) {
            getCurrentPlayer().release();
        }
        if (this.orientationUtils != null) {
            this.orientationUtils.releaseListener();
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        // Pauses whichever player is showing, including the full-window one.
        getCurrentPlayer().onVideoPause();
        super.onPause();
        this.paused = true;
        // The music mini window is hidden while this screen is in the background and shown again
        // in onResume.
        MusicWindowManager.getInstance().onInvisible();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(VideoPlayerActivity.class.getName());
        getCurrentPlayer().onVideoResume();
        super.onResume();
        this.paused = false;
        // The music player is paused on every resume, and the mini player is hidden and shown
        // together with this screen.
        MusicPlayerManager.getInstance().pause();
        MusicWindowManager.getInstance().onVisible();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initView() {
        // Applies the full-screen flag 200 ms after views start being set up, through a posted
        // task.
        postDelayed(new FullscreenFlagTask(this), 200);
        this.player = findViewById(R.id.video_player);
        this.rootLayout = findViewById(R.id.rl_parent);
        this.bottomLayout = findViewById(R.id.ll_parent);
        this.titleView = findViewById(R.id.tv_title);
        this.singerView = findViewById(R.id.tv_singer);
        this.numberView = findViewById(R.id.tv_number);
        this.recyclerView = findViewById(R.id.rv_list);
        this.controlLayout = findViewById(R.id.rl_select_layout);
        this.coverImage = findViewById(R.id.iv_head);
        this.tipView = findViewById(R.id.tv_count_down);
        this.hintView = findViewById(R.id.tv_count_down_hint);
        this.timeView = findViewById(R.id.tv_auto_time);

        this.recommendAdapter = new VideoPlayerRecommendAdapter(this);
        // The share icon opens the dialog for that row's video and position.
        this.recommendAdapter.setOnChildClickListener(R.id.iv_share, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                showShareDialog(VideoPlayerActivity.this, VideoPlayerActivity.this.recommendAdapter.data.get(position), position);
            }
        });
        this.recommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Returns early when the tapped item's id equals the current video's id as
                // compared by ==, so playback is not restarted.
                if (VideoPlayerActivity.this.currentVideo.getId() == VideoPlayerActivity.this.recommendAdapter.data.get(position).getId()) {
                    return;
                }
                VideoPlayerActivity.this.currentVideo = VideoPlayerActivity.this.recommendAdapter.data.get(position);
                // Records the position and rebinds, which restarts playback at the current
                // bitrate.
                VideoPlayerActivity.this.selectedIndex = position;
                VideoPlayerActivity.this.bindVideo();
            }
        });
        this.recyclerView.setAdapter(this.recommendAdapter);

        // Only the back arrow is routed to onClick.
        setOnClickListener(new int[]{R.id.iv_back});
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            this.videoId = getIntent().getStringExtra("video_id");
        }
        this.defaultBitrate = AppUtils.getInitInfo(this, "bit_rate");
        if (AppUtils.isEmpty(this.defaultBitrate)) {
            this.defaultBitrate = "1080";
        }
        this.bitrate = this.defaultBitrate;
        String id = this.videoId;
        // The detail response is handled by VideoDetailCallback, which receives the activity
        // twice.
        PostRequest request = new PostRequest(this);
        request.api(new GetVideoDetailApi().setVideo_id(id));
        request.request(new VideoDetailCallback(this, this));
    }

    /**
     * Updates the header, sets the stream up without caching while playing, picks the favourite
     * icon, then starts playback. currentVideo must already hold the video to show.
     */
    public final void bindVideo() {
        this.currentVideo.toString();
        this.titleView.setText(this.currentVideo.getName());
        this.singerView.setText(this.currentVideo.getSinger_name());
        // The play count is followed by a space and the listening string.
        this.numberView.setText(this.currentVideo.getNumber() + " " + getString(R.string.listening));

        this.player.getCurrentPlayer().setUp(getPlayUrl(this.bitrate), false, this.currentVideo.getName());
        // Only "1" shows the collected icon; any other value, including null, shows the plain one.
        if ("1".equals(this.currentVideo.getIs_favorites())) {
            this.player.setCollectionButtonImage(R.drawable.ic_favorite_collected);
        } else {
            this.player.setCollectionButtonImage(R.drawable.ic_favorite);
        }
        this.player.getCurrentPlayer().startPlayLogic();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // Picks the stream for the given bitrate, falling back to the default play URL.
    public final String getPlayUrl(String str) {
        // Without a bitrate object, the default URL is used whatever was asked for.
        if (this.currentVideo.getBitrate() == null) {
            return this.currentVideo.getPlay_url();
        }
        String playUrl = null;
        if ("360".equals(str)) {
            playUrl = this.currentVideo.getBitrate().get_$360();
        } else if ("480".equals(str)) {
            playUrl = this.currentVideo.getBitrate().get_$480();
        } else if ("720".equals(str)) {
            playUrl = this.currentVideo.getBitrate().get_$720();
        } else if ("1080".equals(str)) {
            playUrl = this.currentVideo.getBitrate().get_$1080();
        }
        // Unknown values such as "540", or a requested stream that is null or empty, fall back to
        // play_url. For example, "480" with no 480 stream returns play_url.
        if (AppUtils.isEmpty(playUrl)) {
            playUrl = this.currentVideo.getPlay_url();
        }
        return playUrl;
    }

    /**
     * Lifecycle calls act on the player the user actually sees.
     */
    public final GSYVideoPlayer getCurrentPlayer() {
        return this.player.getFullWindowPlayer() != null ? this.player.getFullWindowPlayer() : this.player;
    }

    @Override
    public void onBackPressed() {
        // The orientation is restored first. If leaving full screen succeeds, the back press ends
        // here and the activity stays open.
        if (this.orientationUtils != null) {
            this.orientationUtils.backToProtVideo();
        }
        // backFromWindowFull returns true when it left a full window; in that case the activity is
        // not finished.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle and key override wraps the super call with the monitoring agent's begin
        // and end hooks and adds no other behaviour.
        NBSTraceEngine.startTracing(VideoPlayerActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(VideoPlayerActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(VideoPlayerActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(VideoPlayerActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i, VideoPlayerActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }
}
