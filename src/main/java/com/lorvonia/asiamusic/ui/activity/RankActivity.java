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

import c.k.c.k.c_2;
import c.k.c.k.g_2;
import c.k.d.d_2;
import c.o.a.a.b.b.f_2;
import c.o.a.a.b.d.h_2;

import app.util.Helpers;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.media.player.lib.listener.OnItemRemovedListener;
import com.media.player.lib.manager.PlayerManager;
import com.media.player.lib.model.MediaItem;
import app.ui.image.AppHelper;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.aop.ClickGuard;
import com.lorvonia.asiamusic.aop.SingleClick;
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
import com.lorvonia.asiamusic.util.FastClick;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.lorvonia.asiamusic.widget.XCollapsingToolbarLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import i.a.b.a.b_2;

import java.lang.annotation.Annotation;
import java.util.Calendar;

import okhttp3.Call;

/**
 * Shows the type 9 ranking list. It pages data in through pull-to-refresh and load-more, and keeps
 * the highlighted row in step with items removed from the player.
 */
@NBSInstrumented
public class RankActivity extends AppActivity implements
        h_2, OnItemRemovedListener {

    /**
     * SingleClick annotation of onClick. It is looked up by reflection on the first click and
     * reused on every later click.
     */
    public static Annotation clickAnnotation;
    public static final i.a.a.a.a_2 onClickStaticPart;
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
    public int scrollRange;
    public int lastOffset;

    public RankAdapter adapter;
    /**
     * Next page for load-more. It is set to 2 after a non-empty first page, and goes up by one
     * after each non-empty later page.
     */
    public int page = 1;

    // Join point used by the single click check in onClick
    static {
        b_2 factory;
        onClickStaticPart = (factory = new b_2("RankActivity.java", RankActivity.class))
                .d("method-execution",
                factory.c("1", "onClick", "com.lorvonia.asiamusic.ui.activity.RankActivity", "android.view.View", "v", "",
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

        adapter.setOnChildClickListener(R.id.iv_song_menu, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                RankActivity activity = RankActivity.this;
                VideoBean bean = activity.adapter.items.get(position);
                MoreOperationDialog dialog = new MoreOperationDialog(activity);
                String name = bean.getName();
                dialog.nameText.setText(name);
                String singerName = bean.getSinger_name();
                dialog.singerText.setText(singerName);
                dialog.sourceType = 1;
                dialog.songId = bean.getId();
                dialog.setFavorite(bean.getIs_favorites());
                dialog.refreshView();
                dialog.menuListeners.add(new RankSongMenuListener(activity));
                dialog.cancelListeners.add(new RankDialogCancelListener(activity));
                dialog.dialogListener = new RankDialogListener(activity, position, bean);
                dialog.show();
            }
        });

        adapter.setOnChildClickListener(R.id.iv_song_mv, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                VideoPlayerActivity.start(RankActivity.this, adapter.items.get(position).getVideo_id());
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                playItem(RankActivity.this, position);
            }
        });

        recyclerView.setAdapter(adapter);
        // Initial load: neither refresh nor load-more. The base callback's onStart and onEnd run,
        // and the cover image is loaded.
        loadRankings(false, false, 1);
    }

    @Override
    public void initView() {

        c.j.a.h_2 statusBarConfig = getStatusBarConfig();
        statusBarConfig.m(false, 0.2f);
        statusBarConfig.f();
        setWindowEnable(true);


        contentLayout = findViewById(R.id.layout_activies_content);
        titleText = findViewById(R.id.tv_title);
        coverImage = findViewById(R.id.iv_cover);
        playAllButton = findViewById(R.id.tv_play_all);
        countText = findViewById(R.id.tv_musiclist_count);


        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_list);

        refreshLayout.r(true);
        refreshLayout.B = false;
        refreshLayout.t(this);

        collapsingToolbar = findViewById(R.id.collapsing_tollbar);
        titleBar = findViewById(R.id.title_bar);

        // Unspecified specs let the views report their natural height before layout has run.
        final int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.toolbarLayout = findViewById(R.id.toolbar_layout);
        toolbarLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The toolbar starts fully transparent; the offset listener raises its alpha as the header
        // collapses.
        toolbarLayout.getBackground().setAlpha(0);
        toolbarLayout.measure(w, h);
        // Collapsing stops at the toolbar's height, so the toolbar stays on screen.
        collapsingToolbar.setMinimumHeight(toolbarLayout.getMeasuredHeight());
        ViewGroup.LayoutParams params = findViewById(R.id.space).getLayoutParams();
        // The spacer is the toolbar height plus 10dp.
        params.height = toolbarLayout.getMeasuredHeight() + AppHelper.getInstance().dp2px(this, 10.0f);
        RelativeLayout contentLayout = findViewById(R.id.layout_activies_content);
        contentLayout.measure(w, h);
        // Scroll distance over which the toolbar fades in. For example, content 600px minus
        // toolbar 150px gives 450px.
        scrollRange = contentLayout.getMeasuredHeight() - toolbarLayout.getMeasuredHeight();
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout arg0, int n) {
                // The offset is zero or negative while collapsing; abs turns it into the distance
                // scrolled.
                final int verticalOffset = Math.abs(n);
                // Repeated offsets are skipped, so the status bar is not reapplied for the same
                // position.
                if (lastOffset == verticalOffset) {
                    return;
                }
                // For example, 225 of 450px gives a ratio of 0.5 and an alpha of 127, because the
                // cast truncates.
                float ratio = verticalOffset / (float) scrollRange;
                int percent = (int) (ratio * 255.0f);
                if (toolbarLayout != null && toolbarLayout.getBackground() != null) {
                    // mutate() keeps this alpha change from reaching other drawables that share
                    // the same state.
                    toolbarLayout.getBackground().mutate().setAlpha(percent);

                }

                // Fully collapsed: use the black back icon and the other status bar setting. Below
                // that, use the white icon again.
                if (verticalOffset >= scrollRange) {
                    titleBar.a(R.drawable.title_back_ic_black);
                    c.j.a.h_2 statusBarConfig = getStatusBarConfig();
                    statusBarConfig.m(true, 0.2f);
                    statusBarConfig.f();
                } else {
                    titleBar.a(R.drawable.title_back_ic_bg_white);

                    c.j.a.h_2 statusBarConfig = getStatusBarConfig();
                    statusBarConfig.m(false, 0.2f);
                    statusBarConfig.f();
                }
                // Stored so the next callback can detect an unchanged offset.
                lastOffset = verticalOffset;
            }
        });

        PlayerManager.getInstance().addListener(this);

        setOnClickListener(playAllButton);
    }

    /**
     * 刷新监听
     */
    @Override
    public void q(@NonNull f_2 refreshLayout) {
        loadRankings(true, false, 1);
    }

    /**
     * 加载更多
     */
    @Override
    public void c(@NonNull f_2 refreshLayout) {
        loadRankings(false, true, page);
    }

    /**
     * 加载榜单数据
     */
    public final void loadRankings(final boolean isRefresh, final boolean isLoadMore, final int pageNum) {
        c_2<g_2> api_RankingSong = new g_2(this);
        api_RankingSong.a(new RecommendRankingSingerApi().setType(9).setPage(pageNum));
        ((g_2) api_RankingSong).f(new c.k.c.i.a(this) {

            @Override
            public void onStart(Call call) {
                // Only the initial load uses the base start handling; refresh and load-more are
                // finished on the refresh layout in onEnd.
                if (!isRefresh && !isLoadMore) {
                    super.onStart(call);
                }
            }

            @Override
            public void onSucceed(Object result) {
                HttpData<MediaBean> data = (HttpData<MediaBean>) result;
                contentLayout.setVisibility(View.VISIBLE);
                // Load-more appends to the list; every other load replaces it.
                if (isLoadMore) {

                    adapter.addItems(data.getData().getList());

                    // The page advances only when rows came back, so the next load-more asks for
                    // the next page.
                    if (data.getData() != null && data.getData().getList().size() > 0) {
                        page++;
                    }

                    // An empty page ends paging: the adapter is marked noMore and the refresh
                    // layout gets s(true).
                    if (data.getData().getList() == null || data.getData().getList().size() == 0) {
                        refreshLayout.h();
                        adapter.noMore = true;
                        refreshLayout.s(true);
                    }

                } else {
                    // Refresh or initial load replaces the whole list. Paging restarts at page 2
                    // when rows came back, otherwise at page 1.
                    adapter.items = data.getData().getList();
                    adapter.notifyDataSetChanged();
                    if (data.getData() != null && data.getData().getList().size() > 0) {
                        page = 2;
                    } else {
                        page = 1;
                    }
                }
                // The total count is written between "(" and ")" only for the first page or a
                // refresh, never for later pages.
                if (pageNum == 1 || isRefresh) {
                    StringBuilder builder = Helpers.newBuilder("(");
                    Helpers.setCountText(data.getData(), builder, ")", countText);
                }

                // 由于是第一页数据，且item size大于0，将封面显示
                if (!isLoadMore && !isRefresh && adapter.getItemCount() > 0) {
                    // The cover is the first row's hd_photo. A refresh does not reload it.
                    String cover = adapter.getItem(0).getHd_photo();
                    GlideApp.with(RankActivity.this.getContext())
                            .load(cover).placeholder(2131165759)
                            .centerCrop()
                            .error(2131165499)
                            .into(coverImage);
                }
            }

            @Override
            public void onEnd(Call call) {
                // Refresh and load-more end by calling j() and h() on the refresh layout; the
                // initial load ends through the base callback.
                if (isRefresh || isLoadMore) {
                    refreshLayout.j();
                    refreshLayout.h();
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    @Override
    public void onItemRemoved(MediaItem item, int position) {
        long mediaId = item.getId();
        if (adapter != null) {
            // The row is matched by media id, not by position, in this activity's own list.
            int adapterPos = PlayQueue.getInstance().indexOfId(adapter.items, mediaId);
            adapter.selectItem(adapterPos);
        }
        d_2.c(item, 0);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Hand-woven SingleClick check: it builds the join point for this call and scans its
            // arguments for the clicked view.
            i.a.a.a joinPoint = b_2.b(onClickStaticPart, this, this, v);
            ClickGuard guard = ClickGuard.aspectOf();
            i.a.a.a proceedingJoinPoint = (i.a.a.c_2) joinPoint;
            Annotation annotation = RankActivity.clickAnnotation;
            if (annotation == null) {
                annotation = RankActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                RankActivity.clickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = proceedingJoinPoint.a();
            View clickedView = null;
            // The last View argument wins; onClick has only v.
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                // Ignore a repeated click on the same view within the annotated interval
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // A click is dropped only when both conditions hold: inside the interval and on
                // the same view id. A different view within the interval still goes through.
                if (timeInMillis - guard.lastClickTime < singleClick.value() && clickedView.getId() == guard.lastViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    // Time and id are recorded only for accepted clicks. The window therefore runs
                    // from the last accepted click, and rejected taps do not extend it.
                    guard.lastClickTime = timeInMillis;
                    guard.lastViewId = clickedView.getId();
                    // Play-all fetches the whole list (from 2, type "9") and hands the result to
                    // RankPlayAllCallback.
                    if (v.getId() == R.id.tv_play_all) {
                        g_2 api_RankingName = new g_2(this);
                        api_RankingName.a(new GetPlayItAllDatasApi().setFrom(2).setType("9"));
                        api_RankingName.f(new RankPlayAllCallback(this, this));
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable throwable) {
            // Rethrows unchanged, including checked exceptions such as the one getDeclaredMethod
            // declares, without wrapping them.
            throw rethrow(throwable);
        }
    }

    /**
     * 播放选中的歌曲
     */
    public static void playItem(RankActivity activity, int position) {
        // Nothing happens when FastClick reports a fast click for a 1000 ms window.
        if (!FastClick.isFastClick(1000)) {
            activity.adapter.selectItem(position);

            // Passes the row, the queue position PlayQueue derives from this list and index, and
            // simpleName as the source.
            activity.startToMusicPlayer(activity.adapter.items.get(position),
                    PlayQueue.getInstance().getPosition(activity.adapter.items, position), activity.simpleName);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the traced span covers the whole creation.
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

    /**
     * The generic cast is erased, so any Throwable escapes without being declared. This never
     * returns; the return type only lets callers write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
