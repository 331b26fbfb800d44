/*
 * Home screen that sets up the header, the shortcut buttons, pull-to-refresh and the banner pager
 * in initView, then in initData shows the date, seeds the banner list, posts the home-data request
 * and configures the shared music player. Banner taps are routed by the item's type string to the
 * video, singer, audio-detail or web screens; audio first goes through loadMediaDetailData and a
 * MediaPlayCallback. Shortcut taps pass through a single-click guard, written out by hand, that
 * keeps the last click time and view id in the shared ClickGuard aspect before switching on the
 * view id. Leaving needs the back key pressed until ClickUtils.isExitAllowed agrees; the app then
 * reports, waits 350 ms and tears everything down.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.gyf.immersionbar.ImmersionBar;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;
import com.music.player.lib.manager.MusicWindowManager;
import com.music.player.lib.util.MusicUtils;
import com.music.player.lib.model.MusicPlayerConfig;
import com.music.player.lib.manager.MusicPlayerManager;
import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.manager.ActivityStack;
import com.app.music.util.ClickUtils;
import app.report.AppReporter;
import app.callback.HomeDataCallback;
import app.callback.MediaCallbackListener;
import app.callback.MediaPlayCallback;
import app.callback.MediaQueueCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.request.GetAudioDetailApi;
import com.lorvonia.asiamusic.http.request.GetHomeDatasApi;
import com.lorvonia.asiamusic.http.response.BannerBean;
import com.lorvonia.asiamusic.http.response.HomeColumnBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.BannerVPAdapter;
import com.lorvonia.asiamusic.ui.adapter.MusicBarAdapter;
import com.lorvonia.asiamusic.ui.adapter.VideoBarAdapter;
import com.lorvonia.asiamusic.ui.player.MusicPlayerActivity;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.PostRequest;
import com.zhpan.bannerview.utils.BannerUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Home screen with the banner, the shortcut buttons and the player setup. It implements OnRefreshListener so it
 * can be handed to the refresh layout as its listener; q() is the callback that arrives there.
 */
@NBSInstrumented
public class MediaActivity extends AppActivity implements OnRefreshListener {
    public static Annotation singleClickAnnotation;
    /**
     * AspectJ static description of onClick, built once in the static block; each click makes a
     * fresh join point from it.
     */
    public static final JoinPoint.StaticPart onClickStaticPart;
    /**
     * Prefix for play-queue titles built in playMusicItem.
     */
    public String className = MediaActivity.class.getSimpleName();
    /**
     * Backing list for bannerPager. onPageClick indexes it by the pager position, so it must match
     * the data last passed to refreshData.
     */
    public ArrayList<BannerBean> bannerList = new ArrayList<>();
    public ImageView avatarView;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout searchLayout;
    public LinearLayout recommendLayout;
    public TextView titleText;
    public TextDrawable recentlyButton;
    public TextDrawable singerButton;
    public TextDrawable rankButton;
    public TextDrawable collectionButton;
    public LinearLayout columnContainer;
    public BannerViewPager<BannerBean> bannerPager;
    public ArrayList<HomeColumnBean> homeColumns = new ArrayList<>();
    public HashMap<Integer, VideoBarAdapter> videoAdapters = new HashMap<>();
    public HashMap<Integer, MusicBarAdapter> musicAdapters = new HashMap<>();
    public boolean isLoaded = false;

    static {
        Factory factory = new Factory("MediaActivity.java", MediaActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.MediaActivity", "android.view.View", "v",
                        "", "void"), 697);
    }

    /**
     * Static entry point that forwards an item tap to playMusicItem. The position argument is not
     * passed on.
     */
    public static void onMusicItemClick(MediaActivity activity, int position, int itemId, VideoBean videoBean, ArrayList videoList) {
        activity.playMusicItem(itemId, videoBean, videoList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media;
    }

    @Override
    public void initView() {
        // Status-bar text is set to the light style before init() applies the config.
        ImmersionBar config = getStatusBarConfig();
        config.statusBarDarkFont(false, 0.2F);
        config.init();
        setWindowEnable(true);

        avatarView = findViewById(R.id.iv_home_avatar);
        refreshLayout = findViewById(R.id.srl_home_view);
        searchLayout = findViewById(R.id.rl_home_search);
        recommendLayout = findViewById(R.id.ll_home_recommend);
        titleText = findViewById(R.id.tv_home_title);
        recentlyButton = findViewById(R.id.tvb_home_recently);
        singerButton = findViewById(R.id.tvb_home_singer);
        rankButton = findViewById(R.id.tvb_home_rank);
        collectionButton = findViewById(R.id.tvb_home_collection);
        columnContainer = findViewById(R.id.ll_home_more);

        // Only pull-down refresh is active. Through onRefresh it reloads the home data with
        // refresh set to true.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        bannerPager = findViewById(R.id.vp_home_banner);
        Lifecycle lifecycle = getLifecycle();
        // Registering the pager as a lifecycle observer lets it follow this activity's lifecycle.
        lifecycle.addObserver(bannerPager);
        // Corner radius and indicator sizes are given in dp and converted to pixels for the
        // current screen density.
        bannerPager.setRoundCorner(BannerUtils.dp2px(5.0F));
        bannerPager.setIndicatorStyle(4);
        bannerPager.setIndicatorSlideMode(2);
        bannerPager.setIndicatorSliderColor(getResources().getColor(R.color.home_page_bannerIndicator), getResources().getColor(R.color.bannerIndicatorChecked));
        bannerPager.setIndicatorHeight(BannerUtils.dp2px(4.0F));
        bannerPager.setIndicatorSliderWidth(BannerUtils.dp2px(14.0F));
        bannerPager.setIndicatorSliderGap(BannerUtils.dp2px(10.0F));
        // The adapter and the click listener must be set before create(), which builds the pager
        // from these settings.
        bannerPager.setAdapter(new BannerVPAdapter());
        bannerPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View clickedView, int position) {
                // A tap that ClickUtils rates as fast within 1000 ms is dropped, so a quick double
                // tap does not open two screens.
                if (ClickUtils.isFastClick(1000)) return;
                // The type string picks the target. "4" and "5" are accepted and ignored, and any
                // unlisted value also does nothing.
                String foreign_type = bannerList.get(position).getType();
                if ("1".equals(foreign_type)) {            //视频
                    VideoPlayerActivity.start(MediaActivity.this, "" + bannerList.get(position).getSource_id());
                } else if ("3".equals(foreign_type)) {      //艺人
                    SongOfSingerActivity.start(MediaActivity.this, bannerList.get(position).getSource_id());
                } else if ("2".equals(foreign_type)) {      //音频
                    // Audio banners do not open a screen directly; the audio detail is requested
                    // first and handled by MediaPlayCallback.
                    MediaActivity.this.loadMediaDetailData(bannerList.get(position).getSource_id());
                } else if ("4".equals(foreign_type)) {
                    //不处理
                } else if ("5".equals(foreign_type)) {
                    //不处理
                } else if ("6".equals(foreign_type)) {      //网页
                    String url = bannerList.get(position).getUrl();
                    // A web banner whose URL is empty is ignored.
                    if (!AppUtils.isEmpty(url)) {
                        WebviewActivity.start(MediaActivity.this, url);
                    }
                }
            }
        });
        bannerPager.create();

        setOnClickListener(avatarView, searchLayout, recommendLayout, recentlyButton, singerButton, rankButton, collectionButton);
    }

    @Override
    public void initData() {
        // The title shows the current date formatted with the pattern "dd".
        titleText.setText(AppUtils.formatNow("dd"));
        // The banner starts with one locally built entry (id -100), so the pager has data before
        // the home-data request returns.
        bannerList.add(new BannerBean(-100));
        bannerPager.refreshData(bannerList);
        // The first load passes false and pull-to-refresh passes true, so HomeDataCallback can
        // tell the two apart.
        loadHomeData(false);
        initPlayer();
    }

    private void loadHomeData(boolean refresh) {
        PostRequest bannerRequest = new PostRequest(this);
        bannerRequest.api(new GetHomeDatasApi());
        // The callback gets this activity and the refresh flag; the response is handled there, not
        // in this class.
        bannerRequest.request(new HomeDataCallback(this, this, refresh));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayoutHelper) {
        loadHomeData(true);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MediaActivity.class.getName());
        super.onResume();
        // The floating music window is told it is visible again each time this screen resumes.
        MusicWindowManager.getInstance().onVisible();
        //设置头像
        String avator = AppUtils.getUserString(this,"avator");
        if (avator!=null){
            GlideApp.with(this).load(avator)
                    .placeholder(R.drawable.ic_loading_placeholder)
                    .error(R.drawable.ic_loading_placeholder)
                    .circleCrop().into(avatarView);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the screen releases it from the player manager. The back-press exit path
        // calls the same method with true.
        MusicPlayerManager.getInstance().unInitialize(this, false);
    }

    private void initPlayer() {
        //播放配置
        MusicPlayerConfig options = new MusicPlayerConfig();
        options.setDefaultAlarmModel(0);
        options.setDefaultPlayModel(0);

        Intent intent = getIntent();
        MusicPlayerManager.getInstance();
        // The order matters here: preferences setup, then the config, then initialize with the
        // info listener and the queue callback.
        MusicUtils.getInstance().initSharedPreferencesConfig(getApplicationContext());
        MusicPlayerManager.getInstance().setMusicPlayerConfig(options);
        MusicPlayerManager.getInstance().setLockForeground(true).setNotificationEnable(true)
                .setPlayerActivityName(MusicPlayerActivity.class.getCanonicalName()).setLockActivityName(null)
                .setPlayInfoListener(new MediaCallbackListener(this)).initialize(this, new MediaQueueCallback(this));
        // A launch intent carrying KEY_MUSIC_ID greater than 0 opens that track's player at once.
        // A missing extra reads as 0, and then nothing opens.
        long musicId = intent.getLongExtra("KEY_MUSIC_ID", 0L);
        if (musicId > 0) {
            startToMusicPlayer(musicId);
        }
    }

    @Override
    public void onBackPressed() {
        // Until isExitAllowed returns true, a back press only shows the exit hint.
        if (ClickUtils.isExitAllowed()) {
            AppReporter.startReportEnabled = false;
            AppReporter.reportStart(0L, getApplicationContext());
            // Teardown runs 350 ms later on the activity's handler. It cancels the request tagged
            // recentlyPlay, then releases the player, then finishes every activity in the stack.
            postDelayed(() -> {
                EasyHttp.cancel("recentlyPlay");
                MusicPlayerManager.getInstance().unInitialize(this, true);
                ActivityStack.getInstance().finishAllActivities();
            }, 350);
        } else {
            ToastUtils.show(R.string.home_exit_hint);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The join point carries the clicked view as its only argument. The guard below reads the
        // view from there.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        ClickGuard clickGuard = ClickGuard.aspectOf();
        Annotation annotation = singleClickAnnotation;
        // The reflection lookup runs only while the cache is empty. NoSuchMethodException is
        // rethrown unchecked through rethrowUnchecked.
        if (annotation == null) {
            try {
                annotation = MediaActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
            } catch (NoSuchMethodException e) {
                throw rethrowUnchecked(e);
            }
            singleClickAnnotation = annotation;
        }
        SingleClick singleClick = (SingleClick) annotation;
        Object[] args = joinPoint.getArgs();
        View clickedView = null;
        // If several arguments were Views, the last one would win; with the single parameter it is
        // always view.
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        if (clickedView != null) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            //同一控件在间隔时间内的重复点击不处理
            if (timeInMillis - clickGuard.lastClickTime < singleClick.value() && clickedView.getId() == clickGuard.lastClickViewId) {
                Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
            } else {
                clickGuard.lastClickTime = timeInMillis;
                clickGuard.lastClickViewId = clickedView.getId();
                switch (view.getId()) {
                    case R.id.iv_home_avatar:
                        // When d_2.h0 holds for AppUtils.getToken(getContext()), the phone login opens;
                        // otherwise the personal page opens.
                        if (AppUtils.isEmpty(AppUtils.getToken(getContext()))){
                            startActivity(PhoneLoginActivity.class);
                        }else {
                            startActivity(PersonalActivity.class);
                        }
                        break;
                    case R.id.rl_home_search:
                        startActivity(SearchActivity.class);
                        break;
                    case R.id.ll_home_recommend:
                        startActivity(RecommendActivity.class);
                        break;
                    case R.id.tvb_home_recently:
                        startActivity(RecentlyActivity.class);
                        break;
                    case R.id.tvb_home_singer:
                        startActivity(SingerActivity.class);
                        break;
                    case R.id.tvb_home_rank:
                        startActivity(RankActivity.class);
                        break;
                    case R.id.tvb_home_collection:
                        startActivity(CollectionActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void playMusicItem(int itemId, VideoBean videoBean, ArrayList<VideoBean> videoList) {
        if (ClickUtils.isFastClick(1000)) return;

        // The queue title is the class name plus the item id; for example, item id 3 gives
        // "MediaActivity3".
        String playQueueTitle = this.className + itemId;
        startToMusicPlayer(videoBean, videoList, playQueueTitle);
    }

    private void loadMediaDetailData(long audioId) {
        PostRequest mediaPlayRequest = new PostRequest(this);
        mediaPlayRequest.api(new GetAudioDetailApi().setAudio_id(audioId));
        // The audio id is sent in the request body and also handed to the callback, so the
        // callback knows which track the response belongs to.
        mediaPlayRequest.request(new MediaPlayCallback(this, this, audioId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps its super call with NBS agent calls. The begin or tracing
        // call comes before super and the end call after, so the agent times the superclass work.
        NBSTraceEngine.startTracing(MediaActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MediaActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MediaActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MediaActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MediaActivity.class.getName());
        super.onStop();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
