/*
 * Shows the same paged video list as VideoFragment, here inside CollectionActivity. Page type 2
 * loads recently played videos and page type 4 loads the collection, selected by the "page type"
 * argument. initView builds the adapter and click handlers, initData runs the first load, and
 * onRefresh and onLoadMore reuse the two loaders with different flags. Each loader's callback
 * replaces or appends to the adapter list, switches between the list and the empty view, and
 * closes the refresh layout's indicators. It differs from VideoFragment mainly in how the
 * more-options dialog is set up and in when the count is written.
 */
package com.lorvonia.asiamusic.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.request.PostRequest;
import app.ui.dialog.MoreOperationDialog;
import app.ui.callback.VideoCollectionCancelListener;
import app.ui.callback.VideoCollectionConfirmListener;
import app.ui.callback.CollectionVideoDialogListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppFragment;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetCollectionApi;
import com.lorvonia.asiamusic.http.request.GetRecentlyPlayApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.CollectionActivity;
import com.lorvonia.asiamusic.ui.adapter.Search_VideoAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.ArrayList;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import app.util.Helpers;

public class VideoFragment_Collection extends AppFragment<CollectionActivity> implements OnRefreshLoadMoreListener {

    public RecyclerView recyclerView;

    public SmartRefreshLayout refreshLayout;

    /**
     * Hidden in initView; its click listener is empty, so a tap has no effect.
     */
    public TextDrawable clearButton;

    /**
     * Hidden in initView, though every successful load still writes a count into it.
     */
    public TextView countView;

    /**
     * Holds the list the click handlers index by position. Its data field is replaced on the first
     * load and on refresh, and extended on load-more.
     */
    public Search_VideoAdapter adapter;

    public RelativeLayout emptyLayout;

    public TextView titleView;

    /**
     * 2 sends loads to loadRecentlyPlayed and 4 sends them to loadCollection; any other value
     * loads nothing. It is 0 without arguments and 1 when the key is absent.
     */
    public int pageType;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_id;
    }

    @Override
    public void initView() {
        // Must be set before the title branch and the dialog's add-button check read it.
        if (getArguments() != null) {
            pageType = getArguments().getInt("page type", 1);
        }
        refreshLayout = findViewById(R.id.song_collection_refresh_layout);
        clearButton = findViewById(R.id.song_collection_clear_button);
        countView = findViewById(R.id.song_collection_count_view);
        recyclerView = findViewById(R.id.song_collection_recycler_view);
        emptyLayout = findViewById(R.id.song_collection_empty_view);
        titleView = findViewById(R.id.song_collection_all_view);
        clearButton.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);


        refreshLayout.setOnRefreshLoadMoreListener(this);
        clearButton.setOnClickListener(view -> {
            // No action
        });
        if (pageType == 2) {
            titleView.setText(getString(R.string.list_recently_title));
        } else if (pageType == 4) {
            titleView.setText(getString(R.string.nav_collection_id));
        }
        adapter = new Search_VideoAdapter(mActivity);
        // The bean is taken from adapter.data at tap time, so it matches the row currently at that
        // position.
        adapter.setOnChildClickListener(R.id.song_item_more_image_id, (recyclerView, itemView, position) -> {
            VideoBean bean = adapter.data.get(position);
            MoreOperationDialog dialog = new MoreOperationDialog(mActivity);
            dialog.titleView.setText(bean.getName());
            dialog.subtitleView.setText(bean.getSinger_name());
            dialog.sourceType = 2;
            // songId is the bean's id, whereas the row click below starts the player with the
            // source id.
            dialog.songId = bean.getId();
            dialog.setCollectState(bean.getIs_favorites());
            dialog.hideTitle();
            // Asks the dialog to dismiss itself once an action has run.
            dialog.dismissAfterAction = true;
            // The add button is shown only when page type is 4.
            dialog.showAddButton(pageType == 4);
            // Each listener receives this fragment; the collection listener also gets the bean and
            // its position.
            dialog.addOnShowListener(new VideoCollectionConfirmListener(VideoFragment_Collection.this));
            dialog.addOnDismissListener(new VideoCollectionCancelListener(VideoFragment_Collection.this));
            dialog.listener = new CollectionVideoDialogListener(VideoFragment_Collection.this, bean, position);
            dialog.show();
        });
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // The video's source id is turned into a string through Helpers.newBuilder and passed
            // to the player.
            VideoPlayerActivity.start(mActivity, Helpers.newBuilder("").append(adapter.data.get(position).getSource_id()).toString());
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        if (pageType == 2) {
            // Initial load with no flags and no lastId, so the base class's start and end handling
            // runs.
            loadRecentlyPlayed(false, false, null);
        } else if (pageType == 4) {
            loadCollection(false, false, null);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page starts after the last loaded item
        if (pageType == 2) {
            StringBuilder builder = new StringBuilder();
            // With 30 items loaded, index 29 is read and Helpers.appendVideoId turns that item
            // into the lastId for the next page.
            loadRecentlyPlayed(false, true, Helpers.appendVideoId(adapter.getItem(adapter.getItemCount() - 1), builder, ""));
        } else if (pageType == 4) {
            StringBuilder builder = new StringBuilder();
            loadCollection(false, true, Helpers.appendVideoId(adapter.getItem(adapter.getItemCount() - 1), builder, ""));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (pageType == 2) {
            // Reloads from the first page with refresh set, replacing the list and closing the
            // refresh indicator in onEnd.
            loadRecentlyPlayed(true, false, null);
        } else if (pageType == 4) {
            loadCollection(true, false, null);
        }
    }

    /**
     * Posts GetCollectionApi with type 2 and lastId. refresh and loadMore distinguish the first
     * load (both false), pull-to-refresh and load-more; no caller sets both.
     */
    public final void loadCollection(final boolean refresh, final boolean loadMore, final String lastId) {
        PostRequest request = new PostRequest(mActivity);
        request.api(new GetCollectionApi().setType(2).setLast_id(lastId));
        request.request(new HttpCallback<HttpData<MediaBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<MediaBean> data) {
                        // On load-more the page is appended. A null or empty page finishes the
                        // footer and sets no-more-data on the adapter and the layout, which ends
                        // further load-more.
                        if (loadMore) {
                            adapter.addData(data.getData().getList());
                            if (data.getData().getList() == null || data.getData().getList().size() == 0) {
                                refreshLayout.finishLoadMore();
                                adapter.noMoreData = true;
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // Replacing rather than appending clears any earlier pages. A null
                            // page or list becomes an empty ArrayList.
                            adapter.data = data.getData() == null || data.getData().getList() == null ? new ArrayList<>() : data.getData().getList();
                            adapter.notifyDataSetChanged();

                            // With nothing to show, the refresh layout is hidden and emptyLayout
                            // takes its place; otherwise the list is visible again.
                            if (data.getData() == null || data.getData().getList() == null || data.getData().getList().size() == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                refreshLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            }
                        }
                        // Runs after every successful load, load-more included, so the count
                        // always reflects the latest response.
                        Helpers.setCountText(data.getData(), Helpers.newBuilder("("), ")", countView);
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Gesture-driven requests close both indicators, whichever one was
                        // running. The first load defers to the base class, mirroring onStart.
                        if (refresh || loadMore) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            super.onEnd(call);
                        }
                    }

                    @Override
                    public void onStart(Call call) {
                        // Skips the base class's start handling for refresh and load-more, which
                        // already show the layout's indicator.
                        if (!refresh && !loadMore) {
                            super.onStart(call);
                        }
                    }
                });
    }

    /**
     * Mirrors loadCollection but posts GetRecentlyPlayApi with type 2 and lastId, including
     * writing the count after every successful load.
     */
    public final void loadRecentlyPlayed(final boolean refresh, final boolean loadMore, final String lastId) {
        PostRequest request = new PostRequest(mActivity);
        request.api(new GetRecentlyPlayApi().setType(2).setLast_id(lastId));
        request.request(new HttpCallback<HttpData<MediaBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<MediaBean> data) {
                        if (loadMore) {
                            adapter.addData(data.getData().getList());
                            if (data.getData().getList() == null || data.getData().getList().size() == 0) {
                                refreshLayout.finishLoadMore();
                                adapter.noMoreData = true;
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            adapter.data = data.getData() == null || data.getData().getList() == null ? new ArrayList<>() : data.getData().getList();
                            adapter.notifyDataSetChanged();

                            if (data.getData() == null || data.getData().getList() == null || data.getData().getList().size() == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                refreshLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            }
                        }
                        Helpers.setCountText(data.getData(), Helpers.newBuilder("("), ")", countView);
                    }

                    @Override
                    public void onEnd(Call call) {
                        if (refresh || loadMore) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            super.onEnd(call);
                        }
                    }

                    @Override
                    public void onStart(Call call) {
                        if (!refresh && !loadMore) {
                            super.onStart(call);
                        }
                    }
                });
    }
}
