/*
 * Shows one column's videos below a collapsing header with a cover image. start() puts the column
 * id into the intent. initView binds the views and measures the title bar to drive the collapse
 * fade. initData builds the adapter and requests the first page. Paging is cursor based:
 * onLoadMore passes the last item's id to loadData, which posts a GetColumnDatasApi request and
 * then replaces or appends the adapter's list. The lifecycle and key overrides wrap their super
 * calls with NBS tracing hooks.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.VideoListDialogListener;
import app.callback.VideoListDismissListener;
import app.callback.VideoListSongMenuListener;
import app.ui.dialog.MoreOperationDialog;
import app.util2.AppUtils;

import com.hjq.http.request.PostRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetColumnDatasApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.Search_VideoAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.widget.XCollapsingToolbarLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import com.gyf.immersionbar.ImmersionBar;

@NBSInstrumented
public class VideoListActivity extends AppActivity implements OnRefreshLoadMoreListener {

    /**
     * The id is stored under "column_id", and initData reads it back with a default of 0.
     */
    public static void start(Context context, int columnId) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("column_id", columnId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videos_list;
    }

    public RelativeLayout contentLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageView coverImage;

    public Search_VideoAdapter adapter;
    public int columnId;

    @Override
    public void initView() {
        // The header starts expanded over the cover image, so the status bar begins with light
        // (non-dark) font; the offset listener switches it later.
        ImmersionBar statusBarConfig = getStatusBarConfig();
        statusBarConfig.statusBarDarkFont(false, 0.2f);
        statusBarConfig.init();

        setWindowEnable(true);

        contentLayout = findViewById(R.id.content);
        coverImage = findViewById(R.id.lay_head_image);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        // Only load-more is enabled. With pull-to-refresh off, a pull gesture never reaches
        // onRefresh, so the refresh branch of loadData is not entered that way.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        titleBar = findViewById(R.id.title_bar);

        // UNSPECIFIED specs let views report their natural size before the first layout pass, so
        // heights can be read here in initView.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        titleContainer = findViewById(R.id.lay_title_container);
        // The background starts white at alpha 0, which makes the bar transparent over the cover
        // until the offset listener fades it in.
        titleContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleContainer.getBackground().setAlpha(0);
        titleContainer.measure(widthMeasureSpec, heightMeasureSpec);
        // Setting the collapsing toolbar's minimum height to the title bar's height keeps the
        // title visible when the header is fully collapsed.
        collapsingToolbar.setMinimumHeight(titleContainer.getMeasuredHeight());

        ViewGroup.LayoutParams layoutParams = findViewById(R.id.view_placeholder).getLayoutParams();
        // The placeholder is sized to the title bar height plus 10dp, converted to pixels for this
        // screen.
        layoutParams.height = titleContainer.getMeasuredHeight() + AppUtils.dpToPx(this, 10.0f);

        RelativeLayout expandLayoutContainer = findViewById(R.id.content);
        expandLayoutContainer.measure(widthMeasureSpec, heightMeasureSpec);
        // This is how far the header can collapse before only the title remains. For example, a
        // 300px content block with an 80px title gives 220.
        scrollRange = expandLayoutContainer.getMeasuredHeight() - titleContainer.getMeasuredHeight();

        // Fade in the title background and switch icons as the header collapses
        ((AppBarLayout)findViewById(R.id.appbar_layout)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports zero or negative offsets while collapsing, so the absolute
                // value is used as the distance scrolled.
                verticalOffset = Math.abs(verticalOffset);
                // Repeated offsets are skipped so the icon and status bar are not reset with the
                // same values.
                if (lastOffset == verticalOffset) {
                    return;
                }
                // Alpha grows linearly from 0 to 255 over scrollRange. For example, offset 110 of
                // range 220 gives 127.5, stored as 127.
                float alpha = (float) verticalOffset / scrollRange * 255;
                if (titleContainer != null && titleContainer.getBackground() != null) {
                    // mutate() gives this view its own drawable state, so changing the alpha does
                    // not affect other views that share the same background.
                    titleContainer.getBackground().mutate().setAlpha((int) alpha);
                }
                // Once fully collapsed over the white bar, the back icon is switched and the
                // status bar font goes dark. Any smaller offset restores the light variants.
                if (verticalOffset >= scrollRange) {
                    titleBar.setLeftIcon(R.drawable.arrow_back_ios_24px_cop_3);
                    ImmersionBar statusBarConfig = getStatusBarConfig();
                    statusBarConfig.statusBarDarkFont(true, 0.2f);
                    statusBarConfig.init();
                } else {
                    titleBar.setLeftIcon(R.drawable.back_top_tab);
                    ImmersionBar statusBarConfig = getStatusBarConfig();
                    statusBarConfig.statusBarDarkFont(false, 0.2f);
                    statusBarConfig.init();
                }
                lastOffset = verticalOffset;
            }
        });

    }

    @Override
    public void initData() {
        // With no extra, columnId stays 0 and that value is sent as the column.
        if (getIntent() != null) {
            columnId = getIntent().getIntExtra("column_id", 0);
        }

        adapter = new Search_VideoAdapter(this);
        // Tapping an item's subtitle opens a MoreOperationDialog filled from that row's VideoBean.
        // The song menu listener receives the bean and its position, so it can act on that exact
        // row.
        adapter.setOnChildClickListener(R.id.rv_item_subtile, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                VideoListActivity activity = VideoListActivity.this;
                VideoBean bean = activity.adapter.data.get(position);
                MoreOperationDialog dialog = new MoreOperationDialog(activity);
                dialog.titleView.setText(bean.getName());
                dialog.subtitleView.setText(bean.getSinger_name());
                dialog.sourceType = 2;
                dialog.songId = bean.getId();
                dialog.setCollectState(bean.getIs_favorites());
                dialog.hideTitle();
                dialog.addOnDismissListener(new VideoListDialogListener(activity));
                dialog.addOnShowListener(new VideoListDismissListener(activity));
                dialog.listener = new VideoListSongMenuListener(activity, bean, position);
                dialog.show();
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // A plain item tap opens the player with the video id converted to a string.
                VideoPlayerActivity.start(VideoListActivity.this, "" + adapter.data.get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
        // This is the initial load: neither refresh nor loadMore, and no cursor. loadData
        // therefore shows the default loading state and sets the cover image.
        loadData(false, false, null);
    }

    public TitleBar titleBar;
    public int scrollRange;
    public int lastOffset;
    public LinearLayout titleContainer;
    public XCollapsingToolbarLayout collapsingToolbar;

    /**
     * Clicks are only reported to the NBS hooks; nothing else is handled here.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This is the refresh path: it uses no cursor and replaces the list, but it leaves the
        // cover image unchanged.
        loadData(true, false, null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The id of the last loaded item is the cursor for the next page; an item with id 57 sends
        // "57".
        // With nothing loaded yet there is no cursor, so the first page is requested again.
        String last = adapter.getItemCount() == 0 ? null : adapter.getItem(adapter.getItemCount()
                - 1).getId() + "";
        loadData(false, true, last);
    }

    /**
     * 加载数据列表
     *
     * @param refresh           是否下拉刷新
     * @param loadMore          是否加载更多
     */
    public final void loadData(boolean refresh, boolean loadMore, String lastId) {
        // A null lastId asks for the first page; otherwise it is the id of the last item already
        // shown.
        PostRequest request = new PostRequest(this);
        request.api(new GetColumnDatasApi()
                .setColumn_id(columnId)
                .setLast_id(lastId));
        request.request(new HttpCallback<HttpData<MediaBean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        // The callback's default loading handling runs only for the initial load.
                        // Refresh and load-more rely on the refresh layout's own indicator.
                        if (!refresh && !loadMore) {
                            super.onStart(call);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Both finish calls are made so that whichever indicator was started gets
                        // stopped, whether the request succeeded or failed.
                        if (refresh || loadMore) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            super.onEnd(call);
                        }
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSucceed(HttpData<MediaBean> data) {
                        // The content block is shown after any successful response, including an
                        // empty one.
                        contentLayout.setVisibility(View.VISIBLE);
                        if (loadMore) {
                            // Load-more appends the new page. An empty or null page marks the end
                            // on both the adapter and the refresh layout, so no further load-more
                            // requests are sent.
                            adapter.addData(data.getData().getList());
                            if (data.getData().getList() == null ||
                                    data.getData().getList().size() == 0) {
                                refreshLayout.finishLoadMore();
                                adapter.noMoreData = true;
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // The initial load and refresh both replace the whole list with the
                            // returned page and redraw it.
                            adapter.data = data.getData().getList();
                            adapter.notifyDataSetChanged();
                        }

                        // The cover is set only on the initial load and only when at least one
                        // item came back. It uses the first item's HD photo, with loading and
                        // error placeholders.
                        if (!loadMore && !refresh && adapter.getItemCount() > 0) {
                            VideoBean bean = adapter.getItem(0);
                            GlideApp.with(VideoListActivity.this.getContext())
                                    .load(bean.getHd_photo())
                                    .placeholder(R.drawable.ic_loading)
                                    .centerCrop()
                                    .error(R.drawable.ic_error)
                                    .into(coverImage);
                        }
                    }
                });

    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base activity's setup, including
        // initView and initData if the base class calls them there, falls inside the traced span.
        NBSTraceEngine.startTracing(VideoListActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, VideoListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(VideoListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(VideoListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(VideoListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, matching onStart, which reports before calling
        // super as well.
        NBSApplicationStateMonitor.getInstance().activityStopped(VideoListActivity.class.getName());
        super.onStop();
    }
}
