/*
 * Shows a paged ranking list fetched with type 9, under a collapsing header whose cover, count
 * text and toolbar fade follow the loaded data and the scroll position. initView finds the views,
 * sizes the header and registers the activity as the player's info listener. initData then builds
 * the RankAdapter with its click handlers and requests page 1 through loadRankings. The page field
 * carries the next page number between loadRankings calls, and load-more passes it back in. Player
 * callbacks move the adapter's selected row to the item now playing, while taps on a row, the song
 * menu, the MV icon or the play-all button start playback, a dialog, the video player or a
 * play-all request.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.request.BaseRequest;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.Helpers;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.bean.BaseAudioInfo;
import app.util2.AppUtils;
import com.lorvonia.asiamusic.R;
import app.aop.ClickGuard;
import app.aop.SingleClick;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetPlayItAllDatasApi;
import com.lorvonia.asiamusic.http.request.RecommendRankingSingerApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.player.queue.PlayQueue;
import com.lorvonia.asiamusic.ui.adapter.RankAdapter;
import app.ui.dialog.MoreOperationDialog;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.app.music.util.ClickUtils;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.lorvonia.asiamusic.widget.XCollapsingToolbarLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import java.lang.annotation.Annotation;
import java.util.Calendar;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import com.gyf.immersionbar.ImmersionBar;
import app.callback.MainOptionListener;
import app.callback.RankPlayAllCallback;
import app.callback.RankDialogCancelListener;
import app.callback.RankDialogListener;
import app.callback.RankSongMenuListener;

/**
 * Shows the type 9 ranking list. It pages data in through pull-to-refresh and load-more, and keeps
 * the highlighted row in step with the item the player moves to.
 */
@NBSInstrumented
public class RankActivity extends AppActivity implements
        OnRefreshLoadMoreListener, MusicPlayerInfoListener {

    /**
     * Filled on the first click by reading onClick's SingleClick annotation through reflection,
     * then reused by every later click.
     */
    public static Annotation clickAnnotation;
    public static final JoinPoint.StaticPart onClickStaticPart;
    /**
     * Passed as the source name when a row starts the music player.
     */
    public String simpleName = RankActivity.class.getSimpleName();
    public RelativeLayout contentLayout;
    public TextView titleText;
    public ImageView coverImage;
    public TextDrawable playAllButton;
    public TextView countText;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TitleBar titleBar;
    public XCollapsingToolbarLayout collapsingToolbar;
    public LinearLayout toolbarLayout;
    /**
     * Distance the app bar can scroll before the header is fully collapsed: the content height
     * minus the toolbar height, both measured in initView.
     */
    public int scrollRange;
    /**
     * Last absolute offset handled, so a repeated offset skips the alpha and status bar work.
     */
    public int lastOffset;

    public RankAdapter adapter;
    /**
     * Next page to request on load-more; it is set to 2 after a non-empty first load and raised by
     * one after each non-empty load-more.
     */
    public int page = 1;

    // Join point used by the single click check in onClick
    static {
        Factory factory;
        onClickStaticPart = (factory = new Factory("RankActivity.java", RankActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.RankActivity", "android.view.View", "v", "",
                "void"), 259);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_detail;
    }

    @Override
    public void initData() {

        titleText.setText(getString(R.string.music_entity_rank));

        // 初始化列表适配器
        adapter = new RankAdapter(this);

        // Song menu: opens a MoreOperationDialog filled from the tapped row, with sourceType 1,
        // the song id and its favourite state; the menu listener gets the position and the row, so
        // its actions apply to that entry.
        adapter.setOnChildClickListener(R.id.iv_song_menu, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                RankActivity activity = RankActivity.this;
                VideoBean bean = activity.adapter.data.get(position);
                MoreOperationDialog dialog = new MoreOperationDialog(activity);
                String name = bean.getName();
                dialog.titleView.setText(name);
                String singerName = bean.getSinger_name();
                dialog.subtitleView.setText(singerName);
                dialog.sourceType = 1;
                dialog.songId = bean.getId();
                dialog.setCollectState(bean.getIs_favorites());
                dialog.hideTitle();
                dialog.addOnShowListener(new RankDialogListener(activity));
                dialog.addOnDismissListener(new RankDialogCancelListener(activity));
                dialog.listener = new RankSongMenuListener(activity, position, bean);
                dialog.show();
            }
        });

        adapter.setOnChildClickListener(R.id.iv_song_mv, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                // Opens the video player for the row's video id.
                VideoPlayerActivity.start(RankActivity.this, adapter.data.get(position).getVideo_id());
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                playItem(RankActivity.this, position);
            }
        });

        recyclerView.setAdapter(adapter);
        // Initial load with both flags false, so the callback's default start and end handling
        // runs and the cover is set from the first row.
        loadRankings(false, false, 1);
    }

    @Override
    public void initView() {

        ImmersionBar statusBarConfig = getStatusBarConfig();
        // Light status bar font while the header is expanded over the cover; the offset listener
        // switches it once the header collapses.
        statusBarConfig.statusBarDarkFont(false, 0.2f);
        statusBarConfig.init();
        setWindowEnable(true);


        contentLayout = findViewById(R.id.layout_activies_content);
        titleText = findViewById(R.id.tv_title);
        coverImage = findViewById(R.id.iv_cover);
        playAllButton = findViewById(R.id.tv_play_all);
        countText = findViewById(R.id.tv_musiclist_count);


        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_list);

        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is disabled, and only the load-more listener is set here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        collapsingToolbar = findViewById(R.id.collapsing_tollbar);
        titleBar = findViewById(R.id.title_bar);

        // Both specs are UNSPECIFIED, so measure reports each view's natural height before layout
        // has run.
        final int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.toolbarLayout = findViewById(R.id.toolbar_layout);
        toolbarLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The toolbar background starts fully transparent; the offset listener raises its alpha as
        // the header collapses.
        toolbarLayout.getBackground().setAlpha(0);
        toolbarLayout.measure(w, h);
        // The collapsing layout stops shrinking at the toolbar height, so the toolbar stays
        // visible when the header is collapsed.
        collapsingToolbar.setMinimumHeight(toolbarLayout.getMeasuredHeight());
        ViewGroup.LayoutParams params = findViewById(R.id.space).getLayoutParams();
        // The spacer is set to the toolbar height plus 10 dp.
        params.height = toolbarLayout.getMeasuredHeight() + AppUtils.dpToPx(this, 10.0f);
        RelativeLayout contentLayout = findViewById(R.id.layout_activies_content);
        contentLayout.measure(w, h);
        // For example, content 600 px tall and a toolbar 200 px tall give a scrollRange of 400.
        scrollRange = contentLayout.getMeasuredHeight() - toolbarLayout.getMeasuredHeight();
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout arg0, int n) {
                // AppBarLayout reports offsets as zero or negative, so the absolute value is the
                // distance scrolled.
                final int verticalOffset = Math.abs(n);
                if (lastOffset == verticalOffset) {
                    return;
                }
                // Alpha scales with the distance scrolled: with a scrollRange of 400, an offset of
                // -200 gives a ratio of 0.5 and an alpha of 127.
                float ratio = verticalOffset / (float) scrollRange;
                int percent = (int) (ratio * 255.0f);
                if (toolbarLayout != null && toolbarLayout.getBackground() != null) {
                    // mutate keeps the alpha change on this drawable instead of on others that
                    // share its state.
                    toolbarLayout.getBackground().mutate().setAlpha(percent);

                }

                // Once the header is fully collapsed over the white background, the back icon and
                // status bar font turn dark; otherwise they stay light over the cover.
                if (verticalOffset >= scrollRange) {
                    titleBar.setLeftIcon(R.drawable.title_back_ic_black);
                    ImmersionBar statusBarConfig = getStatusBarConfig();
                    statusBarConfig.statusBarDarkFont(true, 0.2f);
                    statusBarConfig.init();
                } else {
                    titleBar.setLeftIcon(R.drawable.title_back_ic_bg_white);

                    ImmersionBar statusBarConfig = getStatusBarConfig();
                    statusBarConfig.statusBarDarkFont(false, 0.2f);
                    statusBarConfig.init();
                }
                lastOffset = verticalOffset;
            }
        });

        // Makes onPlayMusicInfo run when the player changes item; onDestroy swaps this listener
        // out.
        MusicPlayerManager.getInstance().setPlayInfoListener(this);

        // The play-all tap is handled in onClick.
        setOnClickListener(playAllButton);
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Requests page 1 as a refresh, which resets page and rebuilds the count text.
        loadRankings(true, false, 1);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page number stored in page; loadRankings advances it on success.
        loadRankings(false, true, page);
    }

    /**
     * 加载榜单数据
     */
    public final void loadRankings(final boolean isRefresh, final boolean isLoadMore, final int pageNum) {
        // Each call posts RecommendRankingSingerApi with type 9 and pageNum; the two flags decide
        // how the results and the loading state are handled.
        BaseRequest<PostRequest> api_RankingSong = new PostRequest(this);
        api_RankingSong.api(new RecommendRankingSingerApi().setType(9).setPage(pageNum));
        ((PostRequest) api_RankingSong).request(new HttpCallback<HttpData<MediaBean>>(this) {

            @Override
            public void onStart(Call call) {
                // Only the initial load uses the callback's default start handling; refresh and
                // load-more rely on the layout's own indicators.
                if (!isRefresh && !isLoadMore) {
                    super.onStart(call);
                }
            }

            @Override
            public void onSucceed(HttpData<MediaBean> data) {
                contentLayout.setVisibility(View.VISIBLE);
                if (isLoadMore) {

                    // Load-more appends the returned rows and advances page only when the batch is
                    // non-empty. A missing or empty batch finishes loading and marks both the
                    // adapter and the layout as having no more data. Example: page 2 returning 20
                    // rows sets page to 3; a later empty batch leaves page at 3 and stops
                    // load-more.
                    if (data.getData() != null && data.getData().getList() != null) {
                        adapter.addData(data.getData().getList());
                    }

                    if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                        page++;
                    }

                    if (data.getData() == null || data.getData().getList() == null || data.getData().getList().size() == 0) {
                        refreshLayout.finishLoadMore();
                        adapter.noMoreData = true;
                        refreshLayout.setNoMoreData(true);
                    }

                } else {
                    // The initial load and a refresh replace the list; page becomes 2 if rows came
                    // back, or 1 otherwise, so the next load-more asks for page 1 again.
                    adapter.setData(data.getData().getList());
                    if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                        page = 2;
                    } else {
                        page = 1;
                    }
                }
                // The count text is rebuilt only for the first page or a refresh, from the
                // response data wrapped in "(" and ")" by Helpers.
                if (pageNum == 1 || isRefresh) {
                    StringBuilder builder = Helpers.newBuilder("(");
                    Helpers.setCountText(data.getData(), builder, ")", countText);
                }

                // 由于是第一页数据，且item size大于0，将封面显示
                if (!isLoadMore && !isRefresh && adapter.getItemCount() > 0) {
                    // The cover is the first row's HD photo, centre-cropped, with a placeholder
                    // while it loads and an error image if it fails.
                    String cover = adapter.getItem(0).getHd_photo();
                    GlideApp.with(RankActivity.this.getContext())
                            .load(cover).placeholder(R.drawable.placeholder_banner)
                            .centerCrop()
                            .error(R.drawable.ic_load_error)
                            .into(coverImage);
                }
            }

            @Override
            public void onEnd(Call call) {
                // Refresh and load-more close both of the layout's indicators; the initial load
                // uses the default end handling.
                if (isRefresh || isLoadMore) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    @Override
    public void onPlayMusicInfo(BaseAudioInfo item, int position) {
        long mediaId = item.getId();
        if (adapter != null) {
            // Looks up the playing item's id in the adapter's list through PlayQueue and
            // highlights that row.
            int adapterPos = PlayQueue.getInstance().indexOf(adapter.data, mediaId);
            adapter.selectItem(adapterPos);
        }
        // Records the item in recent play, passing 0 as the second argument.
        AppUtils.addToRecentPlay(item, 0);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The click is wrapped as an AspectJ join point so that ClickGuard's shared
            // lastClickTime and lastClickViewId can be checked and updated.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ClickGuard guard = ClickGuard.aspectOf();
            JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = RankActivity.clickAnnotation;
            if (annotation == null) {
                // The reflection runs once; after that the annotation comes from clickAnnotation.
                annotation = RankActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                RankActivity.clickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;
            // The last View argument is taken as the clicked view; onClick has only one argument,
            // v.
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                // Ignore a repeated click on the same view within the annotated interval
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // Drops a click on the same view within SingleClick.value() ms. With a value of
                // 1000, a click at 5000 ms followed by one at 5600 ms on the same view only logs,
                // while a click on a different view goes ahead.
                if (timeInMillis - guard.lastClickTime < singleClick.value() && clickedView.getId() == guard.lastClickViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    // Each accepted click becomes the guard's new reference time and view.
                    guard.lastClickTime = timeInMillis;
                    guard.lastClickViewId = clickedView.getId();
                    if (v.getId() == R.id.tv_play_all) {
                        PostRequest api_RankingName = new PostRequest(this);
                        // Play-all request with from 2 and type "9", the same type as the list;
                        // RankPlayAllCallback receives this activity as both arguments.
                        api_RankingName.api(new GetPlayItAllDatasApi().setFrom(2).setType("9"));
                        api_RankingName.request(new RankPlayAllCallback(this, this));
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions, such as NoSuchMethodException from
            // getDeclaredMethod, leave onClick unchanged without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * 播放选中的歌曲
     */
    public static void playItem(RankActivity activity, int position) {
        // isFastClick is given a 1000 ms window; only a tap outside that window highlights the row
        // and starts the player.
        if (!ClickUtils.isFastClick(1000)) {
            activity.adapter.selectItem(position);

            // Passes the row, the play list PlayQueue builds from this list and index, and
            // simpleName as the source.
            activity.startToMusicPlayer(activity.adapter.data.get(position),
                    PlayQueue.getInstance().buildPlayList(activity.adapter.data, position), activity.simpleName);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing hooks surround the superclass call here and in the lifecycle methods below.
        NBSTraceEngine.startTracing(RankActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RankActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RankActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RankActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RankActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RankActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Before teardown, replaces this activity as the player's info listener with a
        // MainOptionListener built with null.
        MusicPlayerManager.getInstance().setPlayInfoListener(new MainOptionListener(null));
        super.onDestroy();
    }

    /**
     * The cast to the type parameter T is unchecked, so any Throwable is thrown as is without
     * being declared; the RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
