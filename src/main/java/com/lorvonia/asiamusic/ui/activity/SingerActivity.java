/*
 * Shows a ranked list of singers fetched page by page from a POST endpoint, inside a collapsing
 * header. initView binds the views and turns on load more with pull-to-refresh off. It also
 * measures the title container to size the collapsed toolbar and a placeholder, and derives
 * scrollRange for an AppBar offset listener that fades in a white title background and swaps the
 * back icon and status bar font. initData builds the adapter and starts the first load, and
 * onLoadMore continues from the stored page counter. The two flags passed to loadData decide
 * whether HttpCallback's default start/end handling runs or the refresh layout is finished, and
 * whether results replace or append to the adapter.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.RecommendRankingSingerApi;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.Search_SingerAdapter;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.lorvonia.asiamusic.widget.XCollapsingToolbarLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import com.music.player.lib.util.MusicUtils;
import com.gyf.immersionbar.ImmersionBar;

@NBSInstrumented
public class SingerActivity extends AppActivity implements OnRefreshLoadMoreListener {

    public RelativeLayout contentLayout;
    public TextView titleText;
    public ImageView avatarImage;
    public TextDrawable loadingView;
    public TextView followButton;
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public Search_SingerAdapter adapter;
    /**
     * Next page to request on load more: set to 2 after a non-empty first load, reset to 1 after
     * an empty one, and incremented after each non-empty appended page.
     */
    public int page = 1;

    /**
     * 折叠布局
     */
    public XCollapsingToolbarLayout collapsingToolbar;

    /**
     * 标题布局
     */
    public LinearLayout titleContainer;
    /**
     * Absolute AppBar offset seen on the previous callback, used to skip callbacks that repeat the
     * same offset.
     */
    public int lastOffset;
    /**
     * Offset at which the header counts as fully collapsed: the header's measured height minus the
     * title container's, computed once in initView.
     */
    public int scrollRange;

    /**
     * Both flags false means the initial load, isRefresh means a refresh, isLoadMore means
     * appending; the page argument is sent together with type 8.
     */
    public final void loadData(final boolean isRefresh, final boolean isLoadMore, int page) {

        BaseRequest<PostRequest> request = new PostRequest(this);

        request.api(new RecommendRankingSingerApi()
                .setType(8)
                .setPage(page));

        ((PostRequest) request).request(new HttpCallback<HttpData<List<VideoBean>>>(this) {

            @Override
            public void onStart(Call call) {
                // Only the initial load gets the default start handling; refresh and load more
                // already show the refresh layout's own indicator.
                if (!isRefresh && !isLoadMore)
                    super.onStart(call);
            }

            @Override
            public void onEnd(Call call) {
                // In refresh or load-more mode both finish calls run, whichever one was active, so
                // the layout's indicator always stops.
                if (!isRefresh && !isLoadMore)
                    super.onEnd(call);
                else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSucceed(HttpData<List<VideoBean>> data) {

                // The header content is made visible on every successful response, including empty
                // ones.
                contentLayout.setVisibility(View.VISIBLE);

                if (isLoadMore) {
                    adapter.addData(data.getData());
                    // The page advances only when items came back, so a failed or empty page is
                    // requested again with the same number.
                    if (data.getData() != null && data.getData().size() > 0) {
                        SingerActivity.this.page++;
                    }
                    // A null or empty page marks the end on both the adapter and the refresh
                    // layout, which stops further load-more triggers.
                    if (data.getData() == null || data.getData().size() == 0) {
                        refreshLayout.finishLoadMore();
                        adapter.noMoreData = true;
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // The list reference is assigned as returned, so it may be null.
                    adapter.data = data.getData();
                    adapter.notifyDataSetChanged();

                    // For example a first load returning 20 items sets page to 2, so the next load
                    // more asks for page 2.
                    if (data.getData() != null && data.getData().size() > 0) {
                        SingerActivity.this.page = 2;
                    } else {
                        SingerActivity.this.page = 1;
                    }
                }

                // The singer name of the first item labels both the expanded header and the
                // collapsed title bar.
                if (adapter.getItemCount() > 0) {
                    titleText.setText(getString(R.string.singer_title_prefix) + " " + ((VideoBean)adapter.getItem(0)).getSinger_name());
                    titleBar.setLeftTitle(getString(R.string.singer_title_prefix) + " " + ((VideoBean)adapter.getItem(0)).getSinger_name());
                } else {
                    titleText.setText("");
                    titleBar.setLeftTitle("");
                }
                // The header photo comes from the first item and is loaded only on the initial
                // load, not on refresh or load more.
                if (!isLoadMore && !isRefresh) {
                    if (adapter.getItemCount() > 0) {
                        GlideApp.with(getContext())
                                .load(((VideoBean)adapter.getItem(0)).getHd_photo())
                                .placeholder(R.drawable.placeholder_banner)
                                .centerCrop()
                                .error(R.drawable.ic_load_error)
                                .into(avatarImage);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_singer;
    }

    @Override
    public void initView() {

        // 初始化沉浸式状态栏

        ImmersionBar mConfig = getStatusBarConfig();
        // Starts with light status bar text to match the expanded header; the offset listener
        // switches it once collapsed.
        mConfig.statusBarDarkFont(false, 0.2f);
        mConfig.init();

        setWindowEnable(true);

        contentLayout = findViewById(R.id.rl_singer_content);
        titleText = findViewById(R.id.as_title_text);
        avatarImage = findViewById(R.id.iv_avatar);
        loadingView = (TextDrawable) findViewById(R.id.singer_loading_tv);
        TextView textView = (TextView) findViewById(R.id.tv_number_music);
        refreshLayout = findViewById(R.id.refresh_layout_singer);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_singer);
        followButton = (TextView) findViewById(R.id.as_follow_tv);
        setOnClickListener(followButton);

        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is disabled, so onRefresh is not triggered by the layout here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        titleBar = findViewById(R.id.title_bar);

        // 设置 Toolbar 最小高度
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        titleContainer = findViewById(R.id.toolbar_layout);
        // White background starting fully transparent, so the title area only becomes opaque as
        // the header collapses.
        titleContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleContainer.getBackground().setAlpha(0);
        titleContainer.measure(widthMeasureSpec, heightMeasureSpec);

        // The collapsed toolbar stops at the title container's height, keeping the title bar on
        // screen.
        collapsingToolbar.setMinimumHeight(titleContainer.getMeasuredHeight());

        // 给占位的 View 设置高度
        View placeHolderView = findViewById(R.id.placeHolderView);
        ViewGroup.LayoutParams placeHolderViewLayoutParams = placeHolderView.getLayoutParams();
        // Placeholder height is the title height plus 10dp converted to pixels.
        placeHolderViewLayoutParams.height = titleContainer.getMeasuredHeight() + MusicUtils.getInstance().dpToPxInt(this, 10.0F);

        // Same view as contentLayout, measured to find how far the header can scroll.
        RelativeLayout relaxLayout = (RelativeLayout) findViewById(R.id.rl_singer_content);
        relaxLayout.measure(widthMeasureSpec, heightMeasureSpec);
        // For example a 600px header and 150px title give a scrollRange of 450px.
        scrollRange = relaxLayout.getMeasuredHeight() - titleContainer.getMeasuredHeight();

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);

        // 监听 AppBar 收缩
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The AppBar reports 0 when expanded and negative values while collapsing, so the
                // absolute value is used.
                int verticalOffsetAbs = Math.abs(verticalOffset);
                if (lastOffset == verticalOffsetAbs) {
                    return;
                }
                // Opacity scales linearly with collapse: an offset of 225 with a range of 450
                // gives alpha 127.
                float alpha = ((float) verticalOffsetAbs / scrollRange) * 255;
                if (titleContainer != null) {
                    if (titleContainer.getBackground() != null) {
                        // mutate keeps the alpha change from affecting other drawables that share
                        // the same constant state.
                        titleContainer.getBackground().mutate().setAlpha((int) alpha);
                    }
                }
                // When fully collapsed over the white background, the black back icon and dark
                // status bar text are used; otherwise the white icon and light text.
                if (verticalOffsetAbs >= scrollRange) {
                    titleBar.setLeftIcon(R.drawable.ic_back_black);

                    ImmersionBar mConfig = getStatusBarConfig();
                    mConfig.statusBarDarkFont(true, 0.2f);
                    mConfig.init();
                } else {
                    titleBar.setLeftIcon(R.drawable.ic_back_white);

                    ImmersionBar mConfig = getStatusBarConfig();
                    mConfig.statusBarDarkFont(false, 0.2f);
                    mConfig.init();
                }
                // Recorded after the update so the early return above skips only true repeats.
                lastOffset = verticalOffsetAbs;
            }
        });
    }

    @Override
    public void initData() {

        loadingView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        adapter = new Search_SingerAdapter(this);
        // Makes the adapter show rank numbers for the singers.
        adapter.showRank = true;
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, final int position) {
                // Opens the singer's song list with the id of the tapped item, indexing
                // adapter.data directly by position.
                SongOfSingerActivity.start(SingerActivity.this, adapter.data.get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);

        // The initial load uses page 1 with both flags false, so it gets the default start/end
        // handling and loads the header photo.
        loadData(false, false, 1);
    }

    @Override
    public void onClick(View view) {

        // The enter and exit calls bracket the click handling for the monitoring agent.
        NBSActionInstrumentation.onClickEventEnter(view, this);


        if (view.getId() == R.id.as_follow_tv) {
            // Follow
            ToastUtils.show("follow");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the stored counter, which only advances after a non-empty page.
        loadData(false, true, this.page);
    }

    // 下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1 and replaces the adapter's data.
        loadData(true, false, 1);
    }


    @Override  
public void onCreate(Bundle savedInstanceState) {  
    // Tracing starts before super.onCreate so the base class's creation work falls inside the
    // trace.
    NBSTraceEngine.startTracing(SingerActivity.class.getName());  
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
}  
  
       @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Reports the key press to the monitoring agent before normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,SingerActivity.class.getName()); 
        return super.onKeyDown(keyCode, event);  
    }  
  
  
    @Override  
    public void onRestart() {  
        // Begin and end markers wrap the restart so the agent can time it.
        NBSAppInstrumentation.activityRestartBeginIns(SingerActivity.class.getName()); 
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns(); 
    }  
    @Override  
    public void onResume() {  
        // Begin and end markers wrap the resume so the agent can time it.
        NBSAppInstrumentation.activityResumeBeginIns(SingerActivity.class.getName()); 
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns(); 
    }  
  
  
  
  
    @Override  
    public void onStart() {  
		// The state monitor is told the activity started before super.onStart runs.
		NBSApplicationStateMonitor.getInstance().activityStarted(SingerActivity.class.getName());   
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns(); 
    }  
  
  
    @Override  
    public void onStop() { 
		// The state monitor is told the activity stopped before super.onStop runs.
		NBSApplicationStateMonitor.getInstance().activityStopped(SingerActivity.class.getName());  
        super.onStop();
    }  
}
