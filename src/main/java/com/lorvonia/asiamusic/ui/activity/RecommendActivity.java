/*
 * Screen that shows a recommended song list, fetched page by page by POST request with type 7,
 * under a collapsing header whose title bar fades from transparent to white as the app bar scrolls
 * up. initView finds the views, measures the header to get the fade distance and registers the
 * activity as the player's info listener. initData fills in the date badge, builds the list
 * adapter with its click handlers and requests page 1. requestRecommend handles both the first
 * load and load-more results and keeps the page field as the next page to fetch. onPlayMusicInfo
 * keeps the highlighted row in step with the player, and onDestroy swaps that listener out again.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import com.app.music.util.ClickUtils;
import com.lorvonia.asiamusic.player.queue.PlayQueue;
import app.callback.MainOptionListener;
import app.callback.RecommendCancelListener;
import app.callback.RecommendConfirmListener;
import app.callback.RecommendItemMenuHandler;
import app.callback.RecommendPlayAllCallback;
import app.ui.dialog.MoreOperationDialog;
import app.util.Helpers;

import app.util2.AppUtils;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.util.MusicUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetPlayItAllDatasApi;
import com.lorvonia.asiamusic.http.request.RecommendRankingSingerApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.Search_AudioAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.lorvonia.asiamusic.widget.XCollapsingToolbarLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity callbacks wrap their super calls between NBS instrumentation enter/exit calls, so the
 * order of those calls around super is kept throughout the class.
 */
@NBSInstrumented
/**
 * 推荐歌单界面
 */
public class RecommendActivity extends AppActivity
        implements OnRefreshLoadMoreListener, MusicPlayerInfoListener {

    public RelativeLayout contentLayout;
    public ImageView coverImage;
    public TextDrawable playAllButton;
    public TextView countText;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView monthText, dayText;
    public Search_AudioAdapter audioAdapter;
    public XCollapsingToolbarLayout collapsingToolbar;
    public TitleBar titleBar;
    public LinearLayout titleLayout;
    /**
     * Pixel distance over which the title background goes from fully transparent to opaque; set
     * once in initView and used as the divisor in the offset listener.
     */
    public int scrollRange;
    /**
     * Absolute app bar offset handled last, so repeated callbacks with the same offset skip the
     * alpha and status bar work.
     */
    public int lastOffset;
    public String simpleName = RecommendActivity.class.getSimpleName();
    /**
     * Next page to request: starts at 1, becomes 2 after a non-empty first page and goes up by one
     * after each non-empty load-more page.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(RecommendActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView() {
        ImmersionBar statusBarConfig = getStatusBarConfig();
        statusBarConfig.statusBarDarkFont(false, 0.2F);
        statusBarConfig.init();
        setWindowEnable(true);
        contentLayout = findViewById(R.id.rl_recommend_content);
        coverImage = findViewById(R.id.iv_recommend_cover);
        playAllButton = findViewById(R.id.s_button_recommend_play);
        countText = findViewById(R.id.tv_recommend_count);
        refreshLayout = findViewById(R.id.rl_recommend);
        recyclerView = findViewById(R.id.rv_recommend);

        monthText = findViewById(R.id.tv_recommend_month);
        dayText = findViewById(R.id.tv_recommend_day);

        refreshLayout.setEnableLoadMore(true);
        // Pull-down refresh is turned off and only the load-more listener is set, so paging here
        // is driven by load-more alone.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        collapsingToolbar = findViewById(R.id.xc_recommend_layout);
        titleBar = findViewById(R.id.tb_recommend);
        // A size-0 UNSPECIFIED spec lets the views measure their natural height before layout,
        // which the header sizing below needs.
        int guide = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        titleLayout = findViewById(R.id.ll_recommend_title);
        // White background with alpha 0, so the title bar starts out invisible over the cover and
        // is faded in by the offset listener.
        titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleLayout.getBackground().setAlpha(0);
        titleLayout.measure(guide, guide);
        // The collapsing toolbar stops shrinking at the title bar's height, so the title stays on
        // screen when the header is fully collapsed.
        collapsingToolbar.setMinimumHeight(titleLayout.getMeasuredHeight());
        // Spacer height is 10dp plus the title height, which keeps the content below the overlaid
        // title bar.
        findViewById(R.id.v_recommend_hoe).getLayoutParams().
                height = MusicUtils.getInstance().dpToPxInt(this, 10.0F) + titleLayout.getMeasuredHeight();
        final RelativeLayout topLayout = findViewById(R.id.rl_recommend_content);
        topLayout.measure(guide, guide);
        // Fade distance is the header height minus the title height; for example, a 600px header
        // and a 150px title give a scrollRange of 450.
        scrollRange = topLayout.getMeasuredHeight() - titleLayout.getMeasuredHeight();
        AppBarLayout appBar = findViewById(R.id.ab_recommend);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout reports zero or negative offsets as it collapses, so the absolute
                // value is used as the scrolled distance.
                offset = Math.abs(offset);
                if (lastOffset == offset) return;
                // Maps the scrolled distance onto 0..255 alpha; for example, an offset of 225 with
                // a range of 450 gives 127.5, which is cast to alpha 127.
                float percent = offset / (float) scrollRange * 255;
                if (titleLayout != null && titleLayout.getBackground() != null) {
                    // mutate() gives this view its own drawable state, so changing the alpha does
                    // not alter other users of the same background drawable.
                    titleLayout.getBackground().mutate().setAlpha((int) percent);
                }
                // Once fully collapsed over the white bar, the gray back icon and dark status bar
                // text are used; while the cover shows, the other icon and light text are used.
                if (offset >= scrollRange) {
                    titleBar.setLeftIcon(R.drawable.back_gray_ic);
                    ImmersionBar statusBarConfig = RecommendActivity.this.getStatusBarConfig();
                    statusBarConfig.statusBarDarkFont(true, 0.2F);
                    statusBarConfig.init();
                } else {
                    titleBar.setLeftIcon(R.drawable.back_ic);
                    ImmersionBar statusBarConfig = RecommendActivity.this.getStatusBarConfig();
                    statusBarConfig.statusBarDarkFont(false, 0.2F);
                    statusBarConfig.init();
                }
                lastOffset = offset;
            }
        });
        // Makes onPlayMusicInfo receive player changes; onDestroy replaces this listener.
        MusicPlayerManager.getInstance().setPlayInfoListener(this);
        // Routes Play-all taps to onClick.
        setOnClickListener(playAllButton);
    }

    @Override
    public void initData() {
        // Calendar.MONTH is zero-based, so it indexes the array directly; March gives 2, which
        // shows "Mar".
        monthText.setText(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"}
                [Calendar.getInstance().get(Calendar.MONTH)]);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/StencilStd.otf");
        dayText.setTypeface(typeface);
        // Two-digit day of the current date, drawn in the stencil font loaded above.
        dayText.setText(AppUtils.formatNow("dd"));

        audioAdapter = new Search_AudioAdapter(this);
        // The row's more button opens an operation dialog filled from that row's item, with source
        // type 1 and the song id. It gets show and dismiss listeners and a menu handler that is
        // given both the position and the item.
        audioAdapter.setOnChildClickListener(R.id.iv_more, (recyclerView, itemView, position) -> {
            VideoBean bean = audioAdapter.data.get(position);
            MoreOperationDialog dialog = new MoreOperationDialog(this);
            dialog.titleView.setText(bean.getName());
            dialog.subtitleView.setText(bean.getSinger_name());
            dialog.sourceType = 1;
            dialog.songId = bean.getId();
            dialog.setCollectState(bean.getIs_favorites());
            dialog.hideTitle();
            dialog.addOnShowListener(new RecommendCancelListener(this));
            dialog.addOnDismissListener(new RecommendConfirmListener(this));
            dialog.listener = new RecommendItemMenuHandler(this, position, bean);
            dialog.show();
        });

        // The queue button opens the video player for the row's video id.
        audioAdapter.setOnChildClickListener(R.id.fr_queue,
                (recyclerView, itemView, position) -> VideoPlayerActivity
                        .start(this, audioAdapter.data.get(position).getVideo_id()));

        audioAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener) (recyclerView, itemView, position) -> playItem(RecommendActivity.this, position));

        recyclerView.setAdapter(audioAdapter);

        // First load: neither refresh nor load-more, so the base callback's start and end handling
        // applies.
        requestRecommend(false, false, page);
    }


    /**
     * The two flags pick the UI feedback and how results are merged; page is the page number sent,
     * which may differ from the field when this is called from onRefresh.
     */
    public final void requestRecommend(boolean isRefresh, boolean isLoadMore, int page) {
        PostRequest request = new PostRequest(this);
        request.api(new RecommendRankingSingerApi().setType(7).setPage(page));
        request.request(new HttpCallback<HttpData<MediaBean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        // The base callback's start handling runs only for the first load; refresh
                        // and load-more rely on the refresh layout's own indicator.
                        if (!(isRefresh || isLoadMore)) {
                            super.onStart(call);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // For refresh or load-more, both indicators are finished whatever the
                        // result, so the layout is not left spinning.
                        if (!(isRefresh || isLoadMore)) {
                            super.onEnd(call);
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSucceed(HttpData<MediaBean> data) {
                        // The content area is shown on any successful response, even one with an
                        // empty list.
                        contentLayout.setVisibility(View.VISIBLE);
                        if (isLoadMore) {
                            if (data.getData() != null && data.getData().getList() != null) {
                                audioAdapter.addData(data.getData().getList());
                            }
                            // A missing or empty page ends paging: the adapter and the layout are
                            // both flagged as having no more data, so load-more stops.
                            if (data.getData() == null || data.getData().getList() == null || data.getData().getList().size() == 0) {
                                refreshLayout.finishLoadMore();
                                audioAdapter.noMoreData = true;
                                refreshLayout.setNoMoreData(true);
                            }
                            // The page only advances when items arrived, so the next load-more
                            // asks for the page after the last non-empty one.
                            if ((data.getData() != null) && (data.getData().getList() != null)
                                    && (data.getData().getList().size() > 0))
                                RecommendActivity.this.page++;
                        } else {
                            // First load or refresh replaces the whole list; the next page is 2 if
                            // anything came back and stays 1 otherwise.
                            audioAdapter.setData(data.getData() != null ? data.getData().getList() : null);
                            if ((data.getData() != null) && (data.getData().getList() != null)
                                    && (data.getData().getList().size() > 0))
                                RecommendActivity.this.page = 2;
                            else RecommendActivity.this.page = 1;
                        }
                        // The count text uses the page argument, not the field, so it is updated
                        // for any page-1 request or refresh.
                        if (page == 1 || isRefresh) {
                            Helpers.setCountText(data.getData(), Helpers.newBuilder("("), ")", countText);
                        }
                        // The cover image comes from the first item's HD photo, and only on the
                        // first load, so load-more pages never change it.
                        if (!isLoadMore && !isRefresh && audioAdapter.getItemCount() > 0) {
                            final String photoUrl = ((VideoBean) audioAdapter.getItem(0)).getHd_photo();
                            GlideApp.with(RecommendActivity.this.getContext())
                                    .load(photoUrl)
                                    .placeholder(R.drawable.no_image_icon)
                                    .centerCrop()
                                    .error(R.drawable.ic_onboard_error)
                                    .into(coverImage);}
                    }
                });
    }

    /**
     * 点击播放全部
     * 获取到播放队列
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Play-all only sends a request when the list has items; the full play list is fetched
        // with from 2 and type "7" and handled by RecommendPlayAllCallback.
        if (v.getId() == R.id.s_button_recommend_play) {
            if (audioAdapter != null) {
                List<VideoBean> audios = audioAdapter.data;
                if (audios != null && audios.size() > 0) {
                    PostRequest request = new PostRequest(this);
                    request.api(new GetPlayItAllDatasApi()
                            .setFrom(2)
                            .setType("7"));
                    request.request(new RecommendPlayAllCallback(this, this));
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 播放项变化时同步列表中的选中项
    @Override
    public void onPlayMusicInfo(BaseAudioInfo item, int index) {
        // Finds the playing item's id in the adapter data through PlayQueue.indexOf and highlights
        // that row, then records the item in recent plays with 0.
        long id = item.getId();
        if (null != audioAdapter) {
            int newSelectIndex = PlayQueue.getInstance().indexOf(audioAdapter.data, id);
            audioAdapter.setSelectedPosition(newSelectIndex);
        }
        AppUtils.addToRecentPlay(item, 0);
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page held in the field, which successful non-empty pages have already
        // advanced.
        requestRecommend(false, true, page);
    }

    // 下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts from page 1 and flags the request so the list is replaced and
        // the count is reset.
        requestRecommend(true, false, 1);
    }



    /**
     * Taps are ignored while ClickUtils.isFastClick(1000) reports a fast click. Otherwise the row
     * is highlighted and the player starts with that item, a play list built from the adapter data
     * at that position, and the class's simple name.
     */
    public static void playItem(RecommendActivity activity, int position) {
        if (!ClickUtils.isFastClick(1000)) {
            activity.audioAdapter.setSelectedPosition(position);
            activity.startToMusicPlayer(activity.audioAdapter.data.get(position),
                    PlayQueue.getInstance().buildPlayList(activity.audioAdapter.data, position),
                    activity.simpleName);
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RecommendActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RecommendActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RecommendActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RecommendActivity.class.getName());
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RecommendActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Replaces the listener set in initView with a MainOptionListener built with null, so
        // player updates no longer reach this activity after it is destroyed.
        MusicPlayerManager.getInstance().setPlayInfoListener(new MainOptionListener(null));
        super.onDestroy();
    }



}
