/*
 * Lists audio items for one of two server-backed pages, chosen by the "page type" argument: 3
 * loads the collection, 1 the recently played list, and any other value loads nothing. initView
 * binds the views and the adapter's click handlers, then initData fetches the first page.
 * Pull-to-refresh and load-more reuse the same two loaders, and load-more pages with a cursor
 * taken from the last row. Each loader either replaces adapter.data and switches the empty view,
 * or appends a page and marks the end when a page comes back empty. Play, play-all and row-menu
 * actions go through request callbacks and dialog listeners that receive this fragment, and the
 * fragment also listens to the shared music player to highlight the playing row and record it as
 * recently played.
 */
package com.lorvonia.asiamusic.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.player.queue.PlayQueue;
import app.ui.callback.DownloadCancelListener;
import app.ui.callback.DownloadConfirmListener;
import app.ui.callback.DownloadFavoritesCallback;
import app.ui.callback.DownloadItemMenuListener;
import app.ui.callback.DownloadVideoCallback;
import app.ui.dialog.MoreOperationDialog;
import com.app.music.util.ClickUtils;
import app.util2.AppUtils;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.manager.MusicPlayerManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppFragment;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetAudioDetailApi;
import com.lorvonia.asiamusic.http.request.GetCollectionApi;
import com.lorvonia.asiamusic.http.request.GetPlayItAllDatasApi;
import com.lorvonia.asiamusic.http.request.GetRecentlyPlayApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MyDownloadActivity;
import com.lorvonia.asiamusic.ui.adapter.Search_AudioAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import app.util.Helpers;

/**
 * Implements OnRefreshLoadMoreListener so the refresh layout drives paging, and
 * MusicPlayerInfoListener so player changes move the highlighted row.
 */
public class DownloadFragment_Music extends AppFragment<MyDownloadActivity> implements OnRefreshLoadMoreListener, MusicPlayerInfoListener {

    public SmartRefreshLayout refreshLayout;
    public TextDrawable playAllView;
    public TextView countView;
    public RelativeLayout emptyLayout;
    public TextView titleView;
    // 3 = collection, 1 = recently played
    public int pageType;
    public RecyclerView recyclerView;
    public Search_AudioAdapter adapter;
    /**
     * Holds the simple class name, "DownloadFragment_Music", and is handed to startToMusicPlayer
     * with each play list built here.
     */
    public String mediaType = DownloadFragment_Music.class.getSimpleName();

    // Plays the selected audio unless the click repeats within one second.
    public static void playAudio(DownloadFragment_Music fragment, int position, VideoBean bean) {
        // The whole adapter.data is passed together with position, so the play list is built from
        // every row shown and not only the tapped one; the same position is first set as the
        // highlighted row.
        if (!ClickUtils.isFastClick(1000)) {
            fragment.adapter.setSelectedPosition(position);
            ((MyDownloadActivity) fragment.mActivity).startToMusicPlayer(bean,
                    PlayQueue.getInstance().buildPlayList(fragment.adapter.data, position), fragment.mediaType);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_list;
    }

    @Override
    public void initView() {
        // Without arguments pageType stays 0, and with arguments lacking the key it becomes 1; 0
        // matches no branch in initData, onRefresh or onLoadMore, so nothing loads.
        if (getArguments() != null) {
            pageType = getArguments().getInt("page type", 1);
        }
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        playAllView = (TextDrawable) findViewById(R.id.tv_play_all);
        countView = (TextView) findViewById(R.id.tv_num_list);
        recyclerView = (RecyclerView) findViewById(R.id.rl);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyview);
        titleView = (TextView) findViewById(R.id.header_title);
        // Both are shown because this audio list offers play-all and an item count; the video list
        // hides them.
        playAllView.setVisibility(View.VISIBLE);
        countView.setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        playAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without an interval argument, unlike the explicit 1000 ms used in
                // playAudio.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Play-all does nothing while the list is empty or not yet loaded.
                if (adapter != null && adapter.data != null && adapter.data
                        .size() > 0) {
                    // Maps pageType to the from value sent with the play-all request: 3 stays 3, 1
                    // stays 1, and any other value becomes 0.
                    int pageType_ = 1;
                    if (DownloadFragment_Music.this.pageType == 3) {
                        pageType_ = 3;
                    } else if (DownloadFragment_Music.this.pageType != 1) {
                        pageType_ = 0;
                    }
                    PostRequest request = new PostRequest(DownloadFragment_Music.this);
                    request.api(new GetPlayItAllDatasApi().setFrom(pageType_));
                    // The response is handled by DownloadFavoritesCallback, which is given this
                    // fragment twice; nothing in the list changes here.
                    request.request(new DownloadFavoritesCallback(DownloadFragment_Music.this, DownloadFragment_Music.this));
                }
            }
        });

        // Only the collection page sets a title; the recently played page keeps the layout's
        // header text.
        if (pageType == 3) {
            titleView.setText(getString(R.string.collection_music_title));
        }

        adapter = new Search_AudioAdapter(mActivity);
        adapter.setOnChildClickListener(R.id.iv_menu, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {

                VideoBean item = adapter.data.get(position);

                MoreOperationDialog songMoreOperationDialog = new MoreOperationDialog(mActivity);
                songMoreOperationDialog.titleView.setText(item.getName());
                songMoreOperationDialog.subtitleView.setText(item.getSinger_name());
                // sourceType 1 is used for audio rows; the video list sets 2.
                songMoreOperationDialog.sourceType = 1;
                songMoreOperationDialog.songId = item.getId();
                // The dialog's collect state starts from the row's is_favorites flag, which
                // loadCollection forces to "1" on every collection row.
                songMoreOperationDialog.setCollectState(item.getIs_favorites());
                songMoreOperationDialog.hideTitle();
                songMoreOperationDialog.dismissAfterAction = true;
                // The add button appears only on the collection page.
                songMoreOperationDialog.showAddButton(pageType == 3);
                // Show, dismiss and menu-action handling live in listener classes that each
                // receive this fragment; the menu listener also gets the item and its position.
                songMoreOperationDialog.addOnShowListener(new DownloadConfirmListener(DownloadFragment_Music.this));
                songMoreOperationDialog.addOnDismissListener(new DownloadCancelListener(DownloadFragment_Music.this));
                songMoreOperationDialog.listener    = new DownloadItemMenuListener(DownloadFragment_Music.this, item, position);
                songMoreOperationDialog.show();

            }
        });
        adapter.setOnChildClickListener(R.id.iv_video, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                VideoBean item = adapter.data.get(position);
                // The video icon opens the player with the row's video_id, whereas a row tap goes
                // through the audio detail request by source_id.
                VideoPlayerActivity.start(mActivity, item.getVideo_id());
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

                // A row tap first fetches audio detail by source_id; what follows is decided by
                // DownloadVideoCallback, which gets the tapped position.
                VideoBean videoBean = adapter.data.get(position);
                PostRequest request = new PostRequest(DownloadFragment_Music.this);
                request.api(new GetAudioDetailApi().setAudio_id(videoBean.getSource_id()));
                request.request(new DownloadVideoCallback(DownloadFragment_Music.this, DownloadFragment_Music.this, position));

            }
        });

        recyclerView.setAdapter(adapter);
        // Registers with the MusicPlayerManager singleton so onPlayMusicInfo runs when the player
        // reports its current item.
        MusicPlayerManager.getInstance().setPlayInfoListener(this);
    }


    /**
     * Fetches one page of the audio collection (type 1). emptyList is true when called from
     * onRefresh, loadMore when called from onLoadMore, and both are false for the first load from
     * initData; lastId is null except when paging. The two flags decide whether the result
     * replaces or extends the list and which loading indicator is used.
     */
    public final void loadCollection(boolean emptyList, boolean loadMore, String lastId) {
        PostRequest request = new PostRequest(this);
        request.api(new GetCollectionApi().setType(1).setLast_id(lastId));
        request.request(new HttpCallback<HttpData<MediaBean>>(this) {


                    @Override
                    public void onSucceed(HttpData<MediaBean> result) {
                        List<VideoBean> resultList = result.getData() == null ? null : result.getData()
                                .getList();
                        // Every returned row comes from the collection, so its favorite flag is
                        // set to "1" before it reaches the adapter, where the menu dialog reads
                        // it.
                        if (resultList != null && resultList.size() > 0) {
                            for (int i = 0; i < resultList.size(); i++) {
                                resultList.get(i)
                                        .setIs_favorites("1");
                            }
                        }
                        // A paged result is appended; an empty or null page ends loading and sets
                        // noMoreData on both adapter and refresh layout, which stops further
                        // load-more.
                        if (loadMore) {
                            adapter.addData(resultList);
                            if (resultList == null || resultList.size() == 0) {
                                refreshLayout.finishLoadMore();
                                adapter.noMoreData = true;
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // First load and refresh replace adapter.data outright, even with
                            // null, then switch views: an empty or missing list hides
                            // refreshLayout and shows emptyLayout.
                            adapter.data = resultList;
                            adapter.notifyDataSetChanged();

                            if (resultList == null || resultList.size() == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                refreshLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            }
                        }
                        // The count text is built by Helpers from result.getData() between "(" and
                        // ")" after every success, paged or not.
                        StringBuilder builder = new StringBuilder("(");
                        Helpers.setCountText(result.getData(), builder, ")", countView);
                    }

                    @Override
                    public void onStart(Call call) {
                        // The base start handling runs only for the first load from initData;
                        // refresh and load-more rely on the refresh layout's own indicator.
                        if (!emptyList && !loadMore) {
                            super.onStart(call);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // After refresh or load-more both finish calls are made, whichever gesture
                        // started the request, so the active animation ends; the first load
                        // instead ends through the base handler that matches the base onStart
                        // above.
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
     * Same flow as loadCollection for the recently played audio list (type 1), except that rows
     * keep the favorite flag the server sends.
     */
    public final void loadRecentlyPlayed(boolean emptyList, boolean loadMore, String lastId) {
        PostRequest request = new PostRequest(this);
        request.api(new GetRecentlyPlayApi().setType(1).setLast_id(lastId));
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
                            List<VideoBean> list = result.getData() == null ? null : result.getData()
                                    .getList();
                            adapter.data = list;
                            adapter.notifyDataSetChanged();
                            if (list == null || list.size() == 0) {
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
        // Refresh reloads the current page type from the start with a null lastId.
        if (pageType == 3) {
            loadCollection(true, false, null);
        } else if (pageType == 1) {
            loadRecentlyPlayed(true, false, null);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more passes as lastId the string Helpers.appendVideoId builds from the last adapter
        // item, so the last row shown serves as the paging cursor.
        if (pageType == 3) {
            StringBuilder stringBuilder = new StringBuilder();
            loadCollection(false, true, Helpers.appendVideoId(adapter.getItem(adapter.getItemCount() - 1), stringBuilder, ""));
        } else if (pageType == 1) {
            StringBuilder stringBuilder = new StringBuilder();
            loadRecentlyPlayed(false, true, Helpers.appendVideoId(adapter.getItem(adapter.getItemCount() - 1), stringBuilder, ""));
        }
    }

    @Override
    public void initData() {
        // The first load passes both flags false, so the base request callback handles the start
        // and end of loading.
        if (pageType == 3) {
            loadCollection(false, false, null);
        } else if (pageType == 1) {
            loadRecentlyPlayed(false, false, null);
        }
    }

    @Override
    public void onPlayMusicInfo(BaseAudioInfo mediaItem, int deletePosition) {
        // Rows are matched by source_id against the player's current id: for rows with source ids
        // 7, 12 and 30 and a current id of 12, position becomes 1. With no match position stays
        // -100, an index no row has.
        long currentMediaId = mediaItem.getId();
        if (adapter != null) {
            int position = -100;
            List<VideoBean> mediaList = adapter.data;
            if (mediaList != null && mediaList.size() > 0) {
                for (int i = 0; i < mediaList.size(); i++) {
                    if (mediaList.get(i)
                            .getSource_id() == currentMediaId) {
                        position = i;
                        break;
                    }
                }
            }
            adapter.setSelectedPosition(position);
        }
        // The played item is recorded as recently played whether or not the adapter exists or
        // holds that item.
        AppUtils.addToRecentPlay(mediaItem, 0);
    }
}
