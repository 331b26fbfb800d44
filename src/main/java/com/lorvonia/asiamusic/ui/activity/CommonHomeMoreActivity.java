/*
 * Shows a paged list screen whose content depends on the TYPE extra in the launching intent. Type
 * 1 loads recently played items, paging by a last-id cursor. Type 2 loads ranking singers by page
 * number. Any other type loads column data by page and category. initView binds the views, builds
 * the adapter over dataList and wires pull-to-refresh and load-more; initData then reads the
 * intent, sets which tabs show and starts the first load. All three loaders share dataList, page,
 * category and the empty/error/list visibility, and the screen follows the music player manager to
 * redraw the playing row and play mode until onDestroy unhooks it.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.action.HandlerAction;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lorvonia.asiamusic.player.queue.PlayQueue;
import app.callback.MainOptionListener;
import app.callback.VideoListCallback;
import com.app.music.util.ClickUtils;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetColumnNewDataApi;
import com.lorvonia.asiamusic.http.request.GetPlayItAllDatasApi;
import com.lorvonia.asiamusic.http.request.GetRecentlyPlayApi;
import com.lorvonia.asiamusic.http.request.RecommendRankingSingerApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.RecentlyCommonAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.bean.BaseAudioInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Listens to the player manager for track info and play-mode changes; the other player callbacks
 * are left empty.
 */
@NBSInstrumented
public class CommonHomeMoreActivity extends AppActivity implements MusicPlayerInfoListener, MusicPlayerEventListener {

    public ImageView backView;
    public TextView titleView;
    public LinearLayout filterLayout;
    public TextView commonTab;
    public TextView latelyTab;
    public TextView allTab;
    public TextView topVideoTab;
    public LinearLayout tabLayout;
    public LinearLayout playAllLayout;
    public TextView countView;
    public LinearLayout playModeLayout;
    public ImageView playModeIcon;
    public TextView playModeText;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RecentlyCommonAdapter adapter;
    public List<VideoBean> dataList;
    public LinearLayout emptyLayout, errorLayout;

    /**
     * Simple class name, passed along with every play request started from a row click.
     */
    public String tag;
    /**
     * Set from the TYPE extra in initData: 1 means recent plays, 2 means ranking singers, and any
     * other value (including the default -1) means column data.
     */
    public int type = -1;
    public String title = "";
    /**
     * Category tab in use: 0 common, 1 latest, 2 all, 3 top video, as set by the tab clicks. The
     * column and recent loaders read it at request time.
     */
    public int category = 0; //分类
    /**
     * Number of the last page merged into dataList for the column and singer lists. It moves
     * forward only when a load-more page returns rows.
     */
    public int page = 1;

    public CommonHomeMoreActivity() {
        super();
        this.tag = CommonHomeMoreActivity.class.getSimpleName();
    }

    /**
     * Called when a first load or refresh returns no rows. Category 1 shows the empty view and
     * category 2 the error view, each hiding the list; any other category leaves visibility as it
     * was.
     */
    public static void showEmptyOrError(final CommonHomeMoreActivity activity){
        if(activity.category == 1) { //LATEST
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.GONE);
        } else if(activity.category == 2) { //ALL
            activity.emptyLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the handler that onPlayModeChanged posts to, and hands the mode and tip flag on to
     * updatePlayMode.
     */
    public static void applyPlayMode(final CommonHomeMoreActivity self, final int playMode, final int repeatMode, final boolean showTip){
        self.updatePlayMode(playMode, showTip);
    }

    /**
     * Stops both the refresh and the load-more indicator, since callers do not track which one is
     * running.
     */
    public static void finishRefreshing(final CommonHomeMoreActivity activity) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
    }

    /**
     * Posts the column request for the current category and the given page. A load-more appends
     * rows and advances page only when rows came back. For example, with page 1 a load-more asks
     * for page 2; if 10 rows arrive, page becomes 2, but if the page is empty it stays 1 and the
     * next pull asks for page 2 again. Any other load replaces dataList and resets page to 1.
     */
    public final void loadColumnData(final boolean isRefresh, final boolean isLoadMore, final int page){
        final PostRequest request = new PostRequest(this);
        request.api(new GetColumnNewDataApi().setType(this.category).setPage(String.valueOf(page)));
        request.request(new HttpCallback<HttpData<MediaBean>>(this) {
            @Override
            public void onSucceed(final HttpData<MediaBean> model) {
                final HttpData data;
                data = (HttpData) model;
                if (isLoadMore) { //Load more
                    if (((MediaBean) data.getData()).getList() != null)
                        CommonHomeMoreActivity.this.dataList.addAll(((MediaBean) data.getData()).getList());
                    // An empty or missing page means there is nothing more to show, so the
                    // indicator is stopped here as well as in onEnd.
                    if (((MediaBean) data.getData()).getList() == null || ((MediaBean) data.getData()).getList().size() == 0) {
                        finishRefreshing(CommonHomeMoreActivity.this);
                    }
                    // A failed request never reaches onSucceed and an empty page is filtered out
                    // here, so in both cases the same page is requested on the next pull.
                    if (data.getData() != null && ((MediaBean) data.getData()).getList() != null && ((MediaBean) data.getData()).getList().size() > 0)
                        CommonHomeMoreActivity.this.page++;
                } else {
                    CommonHomeMoreActivity.this.page = 1;
                    // Clearing before adding keeps a refresh or tab switch from mixing in rows of
                    // the previous category.
                    CommonHomeMoreActivity.this.dataList.clear();
                    CommonHomeMoreActivity.this.dataList.addAll(((MediaBean) data.getData()).getList());

                    if (CommonHomeMoreActivity.this.dataList.size() > 0) {
                        CommonHomeMoreActivity.this.emptyLayout.setVisibility(View.GONE);
                        CommonHomeMoreActivity.this.errorLayout.setVisibility(View.GONE);
                        CommonHomeMoreActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        showEmptyOrError(CommonHomeMoreActivity.this);
                    }
                }
                // Uses the total reported by the server rather than dataList size, so the full
                // count shows while only some pages are loaded.
                CommonHomeMoreActivity.this.countView.setText("(" + ((MediaBean) data.getData()).getTotal() + ")");
                CommonHomeMoreActivity.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart(Call call) {
                // For refresh or load-more the base callback's start handling is skipped; only a
                // plain load uses it.
                if (isRefresh || isLoadMore) {
                } else {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                // For refresh or load-more the refresh layout's indicators are stopped instead of
                // running the base end handling.
                if (isRefresh || isLoadMore) {
                    finishRefreshing(CommonHomeMoreActivity.this);
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    /**
     * Fetches recently played rows for the current category. It pages by the id of the last row
     * held instead of a page number, and a null or empty cursor asks for the first rows. It keeps
     * no page counter, so load-more depends on dataList ending with the most recently appended
     * row.
     */
    public final void loadRecentData(final boolean isRefresh, final boolean isLoadMore, final String lastId){
        final PostRequest request = new PostRequest(this);
        request.api(new GetRecentlyPlayApi().setType(this.category).setLast_id(lastId));
        request.request(new HttpCallback<HttpData<MediaBean>>(this) {
            @Override
            public void onSucceed(final HttpData<MediaBean> model) {
                final HttpData data;
                data = (HttpData) model;
                if (isLoadMore) { //Load more
                    if (((MediaBean) data.getData()).getList() != null)
                        CommonHomeMoreActivity.this.dataList.addAll(((MediaBean) data.getData()).getList());
                    if (((MediaBean) data.getData()).getList() == null || ((MediaBean) data.getData()).getList().size() == 0) {
                        finishRefreshing(CommonHomeMoreActivity.this);
                    }
                } else {
                    // Replaces the rows on a first load or refresh, so switching tabs shows only
                    // the new category.
                    CommonHomeMoreActivity.this.dataList.clear();
                    CommonHomeMoreActivity.this.dataList.addAll(((MediaBean) data.getData()).getList());
                    if (CommonHomeMoreActivity.this.dataList.size() > 0) {
                        CommonHomeMoreActivity.this.emptyLayout.setVisibility(View.GONE);
                        CommonHomeMoreActivity.this.errorLayout.setVisibility(View.GONE);
                        CommonHomeMoreActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        showEmptyOrError(CommonHomeMoreActivity.this);
                    }
                }
                CommonHomeMoreActivity.this.adapter.notifyDataSetChanged();
                CommonHomeMoreActivity.this.countView.setText("(" + ((MediaBean) data.getData()).getTotal() + ")");
            }

            @Override
            public void onStart(Call call) {
                if (isRefresh || isLoadMore) {
                } else {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                if (isRefresh || isLoadMore) {
                    finishRefreshing(CommonHomeMoreActivity.this);
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    /**
     * Same paging and list handling as loadColumnData, but the request type is the constant 7 and
     * category is not sent, so tab switches do not change what it loads.
     */
    public final void loadRankingSingers(final boolean isRefresh, final boolean isLoadMore, final int page){
        final PostRequest request = new PostRequest(this);
        request.api(new RecommendRankingSingerApi().setType(7).setPage(page));
        request.request(new HttpCallback<HttpData<MediaBean>>(this) {
            @Override
            public void onSucceed(final HttpData<MediaBean> model) {
                final HttpData data;
                data = (HttpData) model;
                if (isLoadMore) { //Load more
                    if (((MediaBean) data.getData()).getList() != null)
                        CommonHomeMoreActivity.this.dataList.addAll(((MediaBean) data.getData()).getList());
                    if (((MediaBean) data.getData()).getList() == null || ((MediaBean) data.getData()).getList().size() == 0) {
                        finishRefreshing(CommonHomeMoreActivity.this);
                    }
                    if (data.getData() != null && ((MediaBean) data.getData()).getList() != null && ((MediaBean) data.getData()).getList().size() > 0)
                        CommonHomeMoreActivity.this.page++;
                } else {
                    CommonHomeMoreActivity.this.page = 1;
                    CommonHomeMoreActivity.this.dataList.clear();
                    CommonHomeMoreActivity.this.dataList.addAll(((MediaBean) data.getData()).getList());

                    if (CommonHomeMoreActivity.this.dataList.size() > 0) {
                        CommonHomeMoreActivity.this.emptyLayout.setVisibility(View.GONE);
                        CommonHomeMoreActivity.this.errorLayout.setVisibility(View.GONE);
                        CommonHomeMoreActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        showEmptyOrError(CommonHomeMoreActivity.this);
                    }
                }
                CommonHomeMoreActivity.this.countView.setText("(" + ((MediaBean) data.getData()).getTotal() + ")");
                CommonHomeMoreActivity.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart(Call call) {
                if (isRefresh || isLoadMore) {
                } else {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                if (isRefresh || isLoadMore) {
                    finishRefreshing(CommonHomeMoreActivity.this);
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    /**
     * 更新播放模式
     */
    public final synchronized void updatePlayMode(final int playMode, final boolean override) {
        // Ignores negative modes and calls made before initView binds the icon. The icon and the
        // toast text both come from PlayQueue for the same mode. Only modes 1, 0 and 3 have a
        // label here; any other mode updates the icon and leaves the previous label.
        if (playMode > -1 && this.playModeIcon != null) {
            final ImageView imageView = this.playModeIcon;
            final int playModeResource = PlayQueue.getInstance().getPlayModeIcon(playMode);
            final String playModeName = PlayQueue.getInstance().getPlayModeName(this, playMode);

            // The toast appears only when the caller passes true.
            if (override) ToastUtils.show(playModeName);
            imageView.setImageResource(playModeResource);

            if (playMode == 1) playModeText.setText(R.string.order_list);
            else if (playMode == 0) playModeText.setText(R.string.list_loop);
            else if (playMode == 3) playModeText.setText(R.string.single_loop);
        }
    }

    /**
     * Index order is common, lately, all, top video. For example, highlightTab(1) paints the
     * lately tab pink and the other three gray, and an index outside 0..3 paints all four gray.
     */
    public final void highlightTab(final int i) {
        final ArrayList<TextView> dataSet = new ArrayList<>();
        dataSet.add(this.commonTab);
        dataSet.add(this.latelyTab);
        dataSet.add(this.allTab);
        dataSet.add(this.topVideoTab);
        for (int j = 0; j < dataSet.size(); j++) {
            if (j == i) {
                dataSet.get(j).setBackgroundResource(R.drawable.shape_gradient_pink);
            } else {
                dataSet.get(j).setBackgroundResource(R.drawable.shape_gradient_gray);
            }
        }
    }

    /**
     * Looks up the reported track in dataList by id and redraws just that row, then records the
     * track in recent plays.
     */
    @Override
    public void onPlayMusicInfo(BaseAudioInfo item, int position) {
        long songId = item.getId();
        if (this.adapter != null) {
            int index = PlayQueue.getInstance().indexOf(this.dataList, songId);
            this.adapter.notifyItemChanged(index);
        }
        AppUtils.addToRecentPlay(item, 0);
    }

    /**
     * Reads TYPE (default -1) and NAME from the intent and uses views bound in initView, so those
     * must already exist.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            this.type = intent.getIntExtra("TYPE", -1);
            this.title = intent.getStringExtra("NAME");
            getIntent().getIntExtra("column_id", 0);
            this.titleView.setText(this.title);

            // Type 1 shows all four category tabs; type 2 hides the filter bar and every tab; any
            // other type shows only lately and all, with lately highlighted to match category 1
            // set below.
            if (this.type == 1) {
                commonTab.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                topVideoTab.setVisibility(View.VISIBLE);
                allTab.setVisibility(View.VISIBLE);
                latelyTab.setVisibility(View.VISIBLE);
            } else if (this.type == 2) {
                filterLayout.setVisibility(View.GONE);
                commonTab.setVisibility(View.GONE);
                topVideoTab.setVisibility(View.GONE);
                allTab.setVisibility(View.GONE);
                latelyTab.setVisibility(View.GONE);
            } else {
                filterLayout.setVisibility(View.VISIBLE);
                commonTab.setVisibility(View.GONE);
                topVideoTab.setVisibility(View.GONE);
                allTab.setVisibility(View.VISIBLE);
                latelyTab.setVisibility(View.VISIBLE);
                highlightTab(1);
            }
        }

        // The first load takes the refresh path, so it replaces dataList and stops the refresh
        // layout when done. Column lists start on category 1, while types 1 and 2 keep category 0.
        if (this.type == 1) {
            loadRecentData(true, false, null);
        } else if (this.type == 2) {
            loadRankingSingers(true, false, page);
        } else {
            category = 1;
            loadColumnData(true, false, page);
        }
    }

    /**
     * Progress and prepare events from the player are not used by this screen.
     */
    @Override
    public void onProgressChanged(long param1Long1, long param1Long2, long param1Long3, int param1Int) {}

    @Override
    public void onPrepared(long param1Long) {}

    @Override
    public int getLayoutId() {
        return R.layout.common_home_more_activity;
    }

    /**
     * Creates dataList once and hands the same list to the adapter, so the loaders only need
     * notify calls to redraw. Also registers this activity as the player's info and event
     * listener, which onDestroy undoes.
     */
    @Override
    public void initView() {
        this.backView = (ImageView) findViewById(R.id.iv_back);//返回
        this.titleView = (TextView) findViewById(R.id.tv_name);
        this.filterLayout = (LinearLayout) findViewById(R.id.fl_fiter);//筛选
        this.commonTab = (TextView) findViewById(R.id.tv_common);//常见
        this.latelyTab = (TextView) findViewById(R.id.tv_lately);
        this.allTab = (TextView) findViewById(R.id.tv_all);
        this.topVideoTab = (TextView) findViewById(R.id.tv_topvideo);
        this.tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        this.playAllLayout = (LinearLayout) findViewById(R.id.ll_all);
        this.countView = (TextView) findViewById(R.id.tv_num);
        this.playModeLayout = (LinearLayout) findViewById(R.id.ll_edit);
        this.playModeIcon = (ImageView) findViewById(R.id.iv_all_play);
        this.playModeText = (TextView) findViewById(R.id.tv_playmode);
        this.emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        this.errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.musicMoreRefreshLayout);
        dataList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.musicMoreRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecentlyCommonAdapter(this, dataList);
        recyclerView.setAdapter(adapter);

        adapter.listener = new RecentlyCommonAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                VideoBean bean = dataList.get(position);
                // The row action depends on music_type: "1" plays music, "2" opens the video
                // player and "3" opens a singer's song list. Other values do nothing.
                if(Objects.equals(bean.getMusic_type(), "1")){ //音乐点击
                    // Clicks within 1000 ms of the last one are ignored. The play list is built
                    // from the whole dataList with the clicked row as the starting position.
                    if(!ClickUtils.isFastClick(1000)) {
                        adapter.notifyItemChanged(position);
                        startToMusicPlayer(dataList.get(position),PlayQueue.getInstance().buildPlayList(dataList,position),tag);

                    }
                }else if(Objects.equals(bean.getMusic_type(), "2")){ //视频点击
                    // Recent-play rows (type 1) point at the video through source_id; other lists
                    // use the row's own id.
                    if(type == 1){
                        VideoPlayerActivity.start(CommonHomeMoreActivity.this, String.valueOf(bean.getSource_id()));
                    }else{
                        VideoPlayerActivity.start(CommonHomeMoreActivity.this, String.valueOf(bean.getId()));
                    }

                }else if(Objects.equals(bean.getMusic_type(), "3")) { //音乐人列表点击
                    SongOfSingerActivity.start(CommonHomeMoreActivity.this, bean.getSource_id());

                }
            }

            @Override
            public void onPlayClick(int position) {
                // The row's play button opens the share dialog for that row's share_url.
                VideoBean bean = dataList.get(position);
                showShareDialog(bean.getShare_url(), false);
            }
        };

        //添加刷新和加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Recent rows restart from an empty cursor. The page-based lists reset page to 1
                // before refreshing, and their success handler sets it to 1 again.
                if(type == 1){
                    loadRecentData(true,false,"");
                }else if(type == 2){
                    page = 1;
                    loadRankingSingers(true,false,page);
                }else{
                    page = 1;
                    loadColumnData(true,false,page);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(type == 1){
                    // With no rows there is no last id to page from, so load-more ends at once.
                    // Otherwise the last row's id becomes the cursor.
                    if (dataList.isEmpty()) refreshLayout.finishLoadMore();
                    else loadRecentData(false,true,dataList.get(dataList.size() - 1).getId() + "");
                }else if(type == 2){
                    // Asks for the page after the last one loaded; page itself moves only if that
                    // page returns rows.
                    loadRankingSingers(false,true,page + 1);
                }else{
                    loadColumnData(false,true,page + 1);
                }
            }
        });

        //添加监听器
        MusicPlayerManager.getInstance().setPlayInfoListener(this);
        MusicPlayerManager.getInstance().addOnPlayerEventListener(this);

        // All header controls go through the single onClick handler below.
        setOnClickListener(this.backView, this.commonTab, this.latelyTab, this.allTab, this.topVideoTab, this.playAllLayout, this.playModeLayout);
    }

    @Override
    public void onPlayModeChanged(final int mode, final int extra, final boolean override) {
        // Posting to the shared handler runs the view update on that handler's thread rather than
        // the caller's.
        HandlerAction.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                applyPlayMode(CommonHomeMoreActivity.this,mode,extra,override);
            }
        });
    }

    /**
     * Player state and invalid-path events are not handled on this screen.
     */
    @Override
    public void onPlayerStateChanged(int param1Int, String param1String) {}

    @Override
    public void onMusicPathInvalid(BaseAudioInfo param1MediaItem, int param1Int) {}

    @Override
    public void onClick(View paramView) {
        // Tracing hooks wrap the whole click handler; the exit call runs for every branch.
        NBSActionInstrumentation.onClickEventEnter(paramView, this);
        int i = paramView.getId();
        // The play-mode button only asks the manager to switch mode. The icon and label change
        // only through onPlayModeChanged.
        if (i != R.id.ll_edit) {
            switch (i) {
                case R.id.ll_all:
                    List<VideoBean> categoryList1 = dataList;
                    // Play-all runs only when rows are shown. The from value is 1 for recent
                    // plays, 2 for singers and 6 for any other type, the request type is the
                    // constant "7", and VideoListCallback handles the answer.
                    if(categoryList1 != null && categoryList1.size() > 0){
                        int category_tag = 6; //默认在类型也就是别的情况下
                        if(type == 1){
                            category_tag = 1;
                        }else if(type == 2){ //歌手
                            category_tag = 2;
                        }

                        PostRequest request = new PostRequest(this);
                        request.api(new GetPlayItAllDatasApi().setFrom(category_tag).setType("7"));
                        request.request(new VideoListCallback(this,this));
                    }
                    break;
                case R.id.tv_common: //常见
                    // Each tab sets category before loading because the loaders read it when they
                    // build the request. Common and top video reload only for type 1; for other
                    // types they just change category and the highlight.
                    category = 0;
                    if(type == 1) loadRecentData(true, false,null);
                    highlightTab(0);
                    tabLayout.setVisibility(View.GONE);
                    break;
                case R.id.tv_lately: //最新
                    // Only the lately tab shows the extra tab row. For non-recent lists it reloads
                    // column data from page 1.
                    tabLayout.setVisibility(View.VISIBLE);
                    category = 1;
                    if(type == 1) loadRecentData(true, false,null);
                    else loadColumnData(true, false,1);
                    highlightTab(1);
                    break;
                case R.id.tv_all: //所有
                    tabLayout.setVisibility(View.GONE);
                    category = 2;
                    if(type == 1) loadRecentData(true, false,null);
                    else loadColumnData(true, false,1);
                    highlightTab(2);
                    break;
                case R.id.tv_topvideo: //顶部视频
                    tabLayout.setVisibility(View.GONE);
                    category = 3;
                    if(type == 1) loadRecentData(true, false,null);
                    highlightTab(3);
                    break;
                case R.id.iv_back:
                    finish();
                    break;
            }
        } else {
            MusicPlayerManager.getInstance().switchPlayMode();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override from here down wraps the base call in tracing hooks and
        // otherwise keeps the base behavior.
        NBSTraceEngine.startTracing(CommonHomeMoreActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        NBSActionInstrumentation.onKeyDownAction(paramInt, CommonHomeMoreActivity.class.getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CommonHomeMoreActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CommonHomeMoreActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CommonHomeMoreActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CommonHomeMoreActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes the event listener and swaps the info listener for a MainOptionListener, so the
        // manager stops calling back into this activity once it is destroyed.
        MusicPlayerManager.getInstance().removeOnPlayerEventListener(this);
        MusicPlayerManager.getInstance().setPlayInfoListener(new MainOptionListener(null));
        super.onDestroy();
    }


}
