/*
 * Shows the songs of one column, fetched by id from the server, as a paged list under a collapsing
 * header whose white background fades in as the app bar scrolls. start passes the column id in the
 * intent, initView wires the views, the scroll listener and this activity as the player's info
 * listener, and initData builds the adapter and makes the first loadData call. loadData serves the
 * first-load, refresh and load-more paths, told apart by its two flags. onPlayMusicInfo keeps the
 * highlighted row in step with the player, and onDestroy replaces this activity as the player's
 * info listener.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import com.lorvonia.asiamusic.player.queue.PlayQueue;
import app.callback.MainOptionListener;
import app.callback.MusicListConfirmListener;
import app.callback.MusicListCancelListener;
import app.callback.MusicListItemActionListener;
import app.callback.MusicListPlayAllCallback;
import app.ui.dialog.MoreOperationDialog;
import com.app.music.util.ClickUtils;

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
import com.lorvonia.asiamusic.http.request.GetColumnDatasApi;
import com.lorvonia.asiamusic.http.request.GetPlayItAllDatasApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.Search_AudioAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.lorvonia.asiamusic.widget.XCollapsingToolbarLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import app.util.Helpers;
import com.gyf.immersionbar.ImmersionBar;

@NBSInstrumented
public class MusicListActivity extends AppActivity implements OnRefreshLoadMoreListener, MusicPlayerInfoListener {
    /**
     * Passed to startToMusicPlayer as the source of playback.
     */
    public String tag = MusicListActivity.class.getSimpleName();
    /**
     * Read from the "column_id" extra in initData and 0 when the extra is absent; sent with every
     * list request and with the play-all request.
     */
    public int columnId;
    public RelativeLayout contentLayout;
    public ImageView coverImage;
    public TextDrawable playAllButton;
    public TextView countText, statusText;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public Search_AudioAdapter adapter;

    public XCollapsingToolbarLayout collapsingToolbar;
    public LinearLayout headerLayout;
    public TitleBar titleBar;
    /**
     * scrollRange is how far the app bar collapses before the header is fully opaque, computed
     * once in initView; lastScrollOffset lets the offset listener skip callbacks that repeat the
     * previous offset.
     */
    public int scrollRange, lastScrollOffset;

    public static void start(Context context, int categoryId) {
        Intent intent = new Intent(context, MusicListActivity.class);
        intent.putExtra("column_id", categoryId);
        context.startActivity(intent);
    }

    /**
     * Does nothing when ClickUtils.isFastClick(1000) reports a tap within the last second;
     * otherwise it highlights the row and starts the player with the tapped song and a queue built
     * from the whole adapter list at that position.
     */
    public static void playItem(MusicListActivity activity, int position){
        if(!ClickUtils.isFastClick(1000)){
            activity.adapter.setSelectedPosition(position);
            activity.startToMusicPlayer(activity.adapter.data.get(position), PlayQueue.getInstance().buildPlayList(activity.adapter.data, position), activity.tag);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.music_list_activity;
    }

    @Override
    public void initView() {
        //** set status bar config
        ImmersionBar statusBarConfig = getStatusBarConfig();
        // Light status-bar text at start, since the header background begins fully transparent
        // over the cover image.
        statusBarConfig.statusBarDarkFont(false, 0.2f);
        statusBarConfig.init();
        setWindowEnable(true);
        //** init
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        coverImage = (ImageView) findViewById(R.id.cover);
        playAllButton = (TextDrawable) findViewById(R.id.play_all_button);
        countText = (TextView) findViewById(R.id.count_text);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        statusText = (TextView) findViewById(R.id.view_empty);
        statusText.setText(getString(R.string.song));
        //** setup refresh layout
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        //** setup toolbar
        collapsingToolbar = (XCollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // UNSPECIFIED specs measure each view at its natural size, so measured heights are usable
        // here before the first layout pass.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        headerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Alpha 0 keeps the header invisible over the cover until the app bar scrolls.
        headerLayout.getBackground().setAlpha(0);
        headerLayout.measure(widthSpec, heightSpec);
        // 设置 CollapsingToolbarLayout 的最小高度
        collapsingToolbar.setMinimumHeight(headerLayout.getMeasuredHeight());
        // set liner top
        ViewGroup.LayoutParams layoutParams_statusBar = findViewById(R.id.inner_status_bar).getLayoutParams();
        // The inner status-bar spacer becomes as tall as the header plus 10 dp.
        layoutParams_statusBar.height = headerLayout.getMeasuredHeight() + MusicUtils.getInstance().dpToPxInt(this, 10.0F);
        // 计算应该滚动的范围
        RelativeLayout relativeLayout = findViewById(R.id.content_layout);
        relativeLayout.measure(widthSpec, heightSpec);
        // For example, content 600 px tall and header 150 px give a scroll range of 450 px.
        scrollRange = relativeLayout.getMeasuredHeight() - headerLayout.getMeasuredHeight();
        ((AppBarLayout) findViewById(R.id.app_bar_layout)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offset = Math.abs(verticalOffset); // 获取竖直方向的偏移量
                if (lastScrollOffset == offset) {
                    return;
                }
                // 计算透明度的值
                float alpha = (float) offset / scrollRange * 255;
                if (headerLayout != null && headerLayout.getBackground() != null) {
                    // mutate() gives this background its own state, so the alpha change does not
                    // spread to other drawables sharing the same constant state.
                    headerLayout.getBackground().mutate().setAlpha((int) alpha);
                }
                // 根据偏移量来改变状态图标的颜色
                if (offset >= scrollRange) {
                    titleBar.setLeftIcon(R.drawable.lbv_ic_back_dark_mode);
                    ImmersionBar statusBarConfig = getStatusBarConfig();
                    statusBarConfig.statusBarDarkFont(true, 0.2f);
                    statusBarConfig.init();
                } else {
                    titleBar.setLeftIcon(R.drawable.lbv_ic_back_color);
                    ImmersionBar statusBarConfig = getStatusBarConfig();
                    statusBarConfig.statusBarDarkFont(false, 0.2f);
                    statusBarConfig.init();
                }
                // Stored so a following callback with the same offset returns early without
                // re-running the status-bar setup.
                lastScrollOffset = offset;
            }
        });
        //** event listener
        MusicPlayerManager.getInstance().setPlayInfoListener(this);
        setOnClickListener(playAllButton);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            columnId = getIntent().getIntExtra("column_id", 0);
        }
        //** init adapter
        adapter = new Search_AudioAdapter(this);
        // The more button opens a MoreOperationDialog filled from the row's song, with sourceType
        // 1 and its favourite state. The show, dismiss and action listeners each receive this
        // activity, and the action listener also gets the song and its position.
        adapter.setOnChildClickListener(R.id.iv_more_control, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View v, int position) {
                VideoBean musicData = adapter.data.get(position);
                MoreOperationDialog dialog = new MoreOperationDialog(MusicListActivity.this);
                dialog.titleView.setText(musicData.getName());
                dialog.subtitleView.setText(musicData.getSinger_name());
                dialog.sourceType = 1;
                dialog.songId = musicData.getId();
                dialog.setCollectState(musicData.getIs_favorites());
                dialog.hideTitle();
                dialog.addOnShowListener(new MusicListCancelListener(MusicListActivity.this));
                dialog.addOnDismissListener(new MusicListConfirmListener(MusicListActivity.this));
                dialog.listener = new MusicListItemActionListener(MusicListActivity.this, musicData, position);
                dialog.show();
            }
        });
        // The MV button opens the video player with the row's video id.
        adapter.setOnChildClickListener(R.id.iv_mv, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                VideoBean musicData = adapter.data.get(position);
                VideoPlayerActivity.start(MusicListActivity.this, musicData.getVideo_id());
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                playItem(MusicListActivity.this, position);
            }
        });
        recyclerView.setAdapter(adapter);
        //** load data
        loadData(false, false, null);
    }

    /**
     * Play-all posts GetPlayItAllDatasApi with from 5 and the column id as a string;
     * MusicListPlayAllCallback handles the response.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.play_all_button) {
            PostRequest httpRequest = new PostRequest(this);
            httpRequest.api(new GetPlayItAllDatasApi()
                    .setFrom(5)
                    .setColumn_id(Helpers.newBuilder("")
                            .append(columnId)
                            .toString()));
            httpRequest.request(new MusicListPlayAllCallback(this, this));
        }
    }

    /**
     * refresh and loadMore choose the path, and both false means the first load. lastId is the
     * paging cursor: null asks for the first page.
     */
    public final void loadData(final boolean refresh, final boolean loadMore, final String lastId) {
        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(new GetColumnDatasApi()
                .setColumn_id(columnId)
                .setLast_id(lastId));
        httpRequest.request(new HttpCallback<HttpData<MediaBean>>(this) {
            @Override
            public void onStart(Call call) {
                // Only the first load runs the base callback's start handling; refresh and
                // load-more rely on the refresh layout's own indicator.
                if (!refresh && !loadMore) {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                // Refresh and load-more end by stopping both refresh-layout animations; the first
                // load defers to the base onEnd.
                if (refresh || loadMore) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    super.onEnd(call);
                }
            }

            @Override
            public void onSucceed(HttpData<MediaBean> result) {
                HttpData data = (HttpData) result;
                contentLayout.setVisibility(View.VISIBLE);
                // A load-more page is appended. A null or empty page marks the end on both the
                // adapter and the refresh layout, so the footer stops asking for more.
                if (loadMore) {
                    adapter.addData(((MediaBean) data.getData()).getList());
                    if (((MediaBean) data.getData()).getList() == null || ((MediaBean) data.getData()).getList().size() == 0) {
                        refreshLayout.finishLoadMore();
                        adapter.noMoreData = true;
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // The first load and refresh replace the whole list with the response list.
                    adapter.data = ((MediaBean) data.getData()).getList();
                    adapter.notifyDataSetChanged();
                }

                // The count is written only for the first page or a refresh, wrapped by the "("
                // prefix and ")" suffix handed to Helpers.setCountText.
                if (lastId == null || refresh) {
                    StringBuilder builder = Helpers.newBuilder("(");
                    Helpers.setCountText((MediaBean) data.getData(), builder, ")", countText);
                }

                //update cover
                if (!loadMore && !refresh && adapter.getItemCount() > 0) {
                    String coverUrls = adapter.getItem(0).getHd_photo();
                    GlideApp.with(getContext())
                            .load(coverUrls)
                            .placeholder(R.drawable.placeholder_cover)
                            .centerCrop()
                            .error(R.drawable.load_failed_cover)
                            .into(coverImage);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Swapped before super.onDestroy so the player manager's info listener no longer points at
        // this finishing activity.
        MusicPlayerManager.getInstance().setPlayInfoListener(new MainOptionListener(null));
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout smartRefreshLayout) {
        // An empty list has no last item to page from, so the footer is stopped at once.
        if (adapter.getItemCount() == 0) {
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // The cursor is built from the last loaded item by Helpers.appendVideoId into a fresh
        // builder.
        loadData(false, true, Helpers.appendVideoId(adapter.getItem(adapter.getItemCount() - 1), new StringBuilder(), ""));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout smartRefreshLayout) {
        // Reloads from the first page with a null cursor, which also rewrites the count text.
        loadData(true, false, null);
    }

    @Override
    public void onPlayMusicInfo(BaseAudioInfo mediaItem, int oldLogicPos) {
        // Looks up the playing id in the adapter's list through PlayQueue.indexOf and highlights
        // that row. The null check covers callbacks that come before initData creates the adapter.
        // The track is then added to recent plays.
        long curMediaId = mediaItem.getId();
        if (adapter != null) {
            int adapterLogicPos = PlayQueue.getInstance().indexOf(adapter.data, curMediaId);
            adapter.setSelectedPosition(adapterLogicPos);
        }
        AppUtils.addToRecentPlay(mediaItem, 0);
    }
}
