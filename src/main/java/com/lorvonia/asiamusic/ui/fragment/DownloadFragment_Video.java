/*
 * Lists video items for one of two server-backed pages picked by the "page type" argument: 4 loads
 * the collection and 2 the recently played list, while any other value, including the default 1,
 * loads nothing. initView binds the views and the adapter's click handlers and sets a page title,
 * then initData fetches the first page. Refresh and load-more reuse the same two loaders, with a
 * cursor from the last row when paging. Each loader replaces adapter.data and switches the empty
 * view, or appends a page and marks the end on an empty page. Tapping a row opens the video
 * player, and the row menu hands its actions to dialog listeners that receive this fragment.
 */
package com.lorvonia.asiamusic.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.DownloadVideoMenuListener;
import app.ui.callback.VideoCancelListener;
import app.ui.callback.VideoConfirmListener;
import app.ui.dialog.MoreOperationDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppFragment;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetCollectionApi;
import com.lorvonia.asiamusic.http.request.GetRecentlyPlayApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MyDownloadActivity;
import com.lorvonia.asiamusic.ui.adapter.Search_VideoAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import app.util.Helpers;

/**
 * Only paging is handled here; unlike the audio list, this fragment does not listen to the music
 * player.
 */
public class DownloadFragment_Video extends AppFragment<MyDownloadActivity> implements OnRefreshLoadMoreListener {

    public SmartRefreshLayout refreshLayout;
    public TextDrawable playAllView;
    public TextView countView;
    public RelativeLayout emptyLayout;
    public TextView titleView;
    // 2 = recently played, 4 = collection
    public int pageType;
    public RecyclerView recyclerView;
    public Search_VideoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_list;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // A missing key gives 1 and missing arguments leave 0, and neither is a video page, so
            // no title is set and nothing loads.
            pageType = getArguments().getInt("page type", 1);
        }
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        playAllView = (TextDrawable) findViewById(R.id.tv_play_all);
        countView = (TextView) findViewById(R.id.tv_num_list);
        recyclerView = (RecyclerView) findViewById(R.id.rl);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyview);
        titleView = (TextView) findViewById(R.id.header_title);
        
        // Play-all and the count are hidden on video pages, and the play-all click listener below
        // does nothing.
        playAllView.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        playAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // 4 is the video collection and 2 the recently played videos; other values keep the
        // layout's header text.
        if (pageType == 4) {
            titleView.setText(getString(R.string.collection_video_title));

        } else if (pageType == 2) {
            titleView.setText(getString(R.string.recently_played_video_title));
        }
        adapter = new Search_VideoAdapter(mActivity);
        
        // The row menu opens the same MoreOperationDialog as the audio list but with sourceType 2,
        // and the add button shows only on the collection page (4).
        adapter.setOnChildClickListener(R.id.iv_videoMore_search, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                VideoBean item = adapter.data.get(position);

                MoreOperationDialog songMoreOperationDialog = new MoreOperationDialog(mActivity);
                songMoreOperationDialog.titleView.setText(item.getName());
                songMoreOperationDialog.subtitleView.setText(item.getSinger_name());
                songMoreOperationDialog.sourceType = 2;
                songMoreOperationDialog.songId = item.getId();
                // The collect state comes straight from the server's is_favorites, since the video
                // collection loader does not overwrite it.
                songMoreOperationDialog.setCollectState(item.getIs_favorites());
                songMoreOperationDialog.hideTitle();
                songMoreOperationDialog.dismissAfterAction = true;
                songMoreOperationDialog.showAddButton(pageType == 4);
                // Show, dismiss and menu-action handling live in the video listener classes, each
                // given this fragment; the menu listener also gets the item and its position.
                songMoreOperationDialog.addOnShowListener(new VideoConfirmListener(DownloadFragment_Video.this));
                songMoreOperationDialog.addOnDismissListener(new VideoCancelListener(DownloadFragment_Video.this));
                songMoreOperationDialog.listener    = new DownloadVideoMenuListener(DownloadFragment_Video.this, item, position);
                songMoreOperationDialog.show();
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Video rows start the player with source_id turned into a string, not with
                // video_id.
                VideoPlayerActivity.start(mActivity, "" + adapter.data.get(position)
                        .getSource_id());
            }
        });

        recyclerView.setAdapter(adapter);
    }


    /**
     * Fetches one page of the video collection (type 2). emptyList marks a refresh and loadMore a
     * paging call, while both false mean the first load from initData; lastId is null except when
     * paging.
     */
    public final void loadCollection(boolean emptyList, boolean loadMore, String lastId) {
        PostRequest request = new PostRequest(this);
        request.api(new GetCollectionApi().setType(2).setLast_id(lastId));
        request.request(new HttpCallback<HttpData<MediaBean>>(this) {


                    @Override
                    public void onSucceed(HttpData<MediaBean> result) {
                        // On paging the page is appended, and an empty or null list stops further
                        // load-more on both adapter and refresh layout.
                        if (loadMore) {
                            adapter.addData(result.getData()
                                    .getList());
                            if (result.getData()
                                    .getList() == null || result.getData()
                                    .getList()
                                    .size() == 0) {
                                refreshLayout.finishLoadMore();
                                adapter.noMoreData = true;
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // First load and refresh replace adapter.data, possibly with null, and
                            // show emptyLayout instead of refreshLayout when there are no rows.
                            adapter.data = result.getData() == null ? null : result.getData()
                                    .getList();
                            adapter.notifyDataSetChanged();
                            if (adapter.data == null || adapter.data.size() == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                refreshLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            }
                        }
                        // The count is still written here even though countView was hidden in
                        // initView.
                        StringBuilder builder = new StringBuilder("(");
                        Helpers.setCountText(result.getData(), builder, ")", countView);
                    }

                    @Override
                    public void onStart(Call call) {
                        // Only the first load uses the base start handling; refresh and load-more
                        // use the refresh layout's own indicator.
                        if (!emptyList && !loadMore) {
                            super.onStart(call);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Both finish calls run after refresh or load-more, so whichever animation
                        // is active ends; the first load ends through the base handler.
                        if (emptyList || loadMore) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            super.onEnd(call);
                        }
                    }
                });
    }

    /**
     * Same flow as loadCollection for recently played videos (type 2).
     */
    public final void loadRecentlyPlayed(boolean emptyList, boolean loadMore, String lastId) {
        PostRequest request = new PostRequest(this);
        request.api(new GetRecentlyPlayApi().setType(2).setLast_id(lastId));
        request.request(new HttpCallback<HttpData<MediaBean>>(this) {


                    @Override
                    public void onSucceed(HttpData<MediaBean> result) {
                        if (loadMore) {
                            adapter.addData(result.getData()
                                    .getList());
                            if (result.getData()
                                    .getList() == null || result.getData()
                                    .getList()
                                    .size() == 0) {
                                refreshLayout.finishLoadMore();
                                adapter.noMoreData = true;
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            adapter.data = result.getData() == null ? null : result.getData()
                                    .getList();
                            adapter.notifyDataSetChanged();
                            if (adapter.data == null || adapter.data.size() == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                refreshLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            }
                        }
                        StringBuilder builder = new StringBuilder("(");
                        Helpers.setCountText(result.getData(), builder, ")", countView);
                    }

                    @Override
                    public void onStart(Call call) {
                        if (!emptyList && !loadMore) {
                            super.onStart(call);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        if (emptyList || loadMore) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            super.onEnd(call);
                        }
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads the current page type from the start with no cursor.
        if (pageType == 4) {
            loadCollection(true, false, null);
        } else if (pageType == 2) {
            loadRecentlyPlayed(true, false, null);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging sends as lastId the string Helpers.appendVideoId builds from the last row shown.
        if (pageType == 4) {
            StringBuilder stringBuilder = new StringBuilder();
            loadCollection(false, true, Helpers.appendVideoId(adapter.getItem(adapter.getItemCount() - 1), stringBuilder, ""));
        } else if (pageType == 2) {
            StringBuilder stringBuilder = new StringBuilder();
            loadRecentlyPlayed(false, true, Helpers.appendVideoId(adapter.getItem(adapter.getItemCount() - 1), stringBuilder, ""));
        }
    }

    @Override
    public void initData() {
        // Both flags false mark a first load, whose start and end go through the base request
        // callback.
        if (pageType == 4) {
            loadCollection(false, false, null);
        } else if (pageType == 2) {
            loadRecentlyPlayed(false, false, null);
        }
    }
}
