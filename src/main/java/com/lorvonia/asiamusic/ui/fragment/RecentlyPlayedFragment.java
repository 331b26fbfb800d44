/*
 * Lists the user's recently played songs or videos in a refreshable RecyclerView; the "type"
 * argument picks which. initView finds the views, adds spacing and hooks refresh and load-more.
 * initData then builds the matching adapter and requests the first page, so it depends on initView
 * having run first. Both loaders change the fragment's own lists in place and notify the adapter.
 * Tapping a row parses its id and sends it through requestDetail, whose response goes to
 * RecentlyPlayedCallback.
 */
package com.lorvonia.asiamusic.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.RecentlyPlayedCallback;
import app.util.Helpers;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppFragment;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetMediaSourceApi;
import com.lorvonia.asiamusic.http.response.MediaSourceBean;
import com.lorvonia.asiamusic.ui.activity.AddSongOrVideoActivity;
import com.lorvonia.asiamusic.ui.adapter.MostPopularSongAdapter;
import com.lorvonia.asiamusic.ui.adapter.MostPopularVideoAdapter;
import com.lorvonia.asiamusic.ui.scratch.widget.CustomDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;

/**
 * @intro 最近播放
 *
 */
public class RecentlyPlayedFragment extends AppFragment<AddSongOrVideoActivity> {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    /**
     * "song" selects the audio list and song adapter. Any other value, including null, selects the
     * video path.
     */
    public String mediaType;
    public MostPopularSongAdapter songAdapter;
    public MostPopularVideoAdapter videoAdapter;
    /**
     * Created once in initData and afterwards only cleared and refilled, so the list objects given
     * to the adapters are never replaced.
     */
    public List<MediaSourceBean.Audio> audioList;
    public List<MediaSourceBean.Video> videoList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recently_played;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // The arguments bundle must be non-null here. The fragment relies on a "type" string being
        // set when it is created.
        mediaType = bundle.getString("type");
        audioList = new ArrayList<>();
        videoList = new ArrayList<>();
        if ("song".equals(mediaType)) {
            songAdapter = new MostPopularSongAdapter(mActivity, audioList);
            recyclerView.setAdapter(songAdapter);
            songAdapter.itemClickListener = new MostPopularSongAdapter.OnSongClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Row ids are strings parsed to int, for example "42" becomes 42. The second
                    // argument, 1, marks a song for requestDetail.
                    int audioId = Integer.parseInt(audioList.get(position).getId());
                    requestDetail(RecentlyPlayedFragment.this, audioId, 1);
                }
            };
            // The first load is sent as a refresh, so its progress ends through the refresh layout
            // instead of the base start and end handling.
            loadSongs(true, false, null);
        } else {
            videoAdapter = new MostPopularVideoAdapter(mActivity, videoList);
            recyclerView.setAdapter(videoAdapter);
            videoAdapter.itemClickListener = new MostPopularVideoAdapter.OnVideoClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Video taps pass 2 as the media type.
                    int videoId = Integer.parseInt(videoList.get(position).getId());
                    requestDetail(RecentlyPlayedFragment.this, videoId, 2);
                }
            };
            loadVideos(true, false, null);
        }
    }

    @Override
    public void initView() {
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_layout);
        emptyText = (TextView) findViewById(R.id.tv_intro);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new CustomDecoration(AppUtils.dpToPx(mActivity, 7.0F),
                AppUtils.dpToPx(mActivity, 7.0F), 0, 0));
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if ("song".equals(mediaType)) {
                    // Load-more takes its cursor from the item Helpers.getFromEnd returns for the
                    // current list with offset 1.
                    loadSongs(false, true, ((MediaSourceBean.Audio) Helpers.getFromEnd(audioList, 1)).getId());
                } else {
                    loadVideos(false, true, ((MediaSourceBean.Video) Helpers.getFromEnd(videoList, 1)).getId());
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if ("song".equals(mediaType)) {
                    loadSongs(true, false, null);
                } else {
                    loadVideos(true, false, null);
                }
            }
        });
    }

    /**
     * Fetches one page of recently played songs with type 1 and data_type 3. A null lastId asks
     * for the first page.
     */
    public final void loadSongs(final boolean isRefresh, final boolean isLoadMore, String lastId) {
        PostRequest request = new PostRequest(this);
        request.api(new GetMediaSourceApi()
                .setType(1)
                .setData_type(3)
                .setLast_id(lastId));
        request.request(new HttpCallback<HttpData<MediaSourceBean>>(this) {
            @Override
            public void onSucceed(HttpData<MediaSourceBean> data) {
                HttpData httpData = (HttpData) data;
                if (isLoadMore) {
                    // Load-more appends the page. An empty or null page stops the spinner and
                    // turns off further load-more.
                    audioList.addAll(((MediaSourceBean) httpData.getData()).getAudio());
                    if (((MediaSourceBean) httpData.getData()).getAudio() == null ||
                            ((MediaSourceBean) httpData.getData()).getAudio().size() == 0) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // A refresh clears and refills the same list, so notifyDataSetChanged shows
                    // the new rows. An empty result hides the refresh layout and shows the empty
                    // layout with the no-music text.
                    audioList.clear();
                    audioList.addAll(((MediaSourceBean) httpData.getData()).getAudio());
                    if (audioList.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.recently_played_no_music);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter is notified on both paths, including an empty load-more page.
                songAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart(Call call) {
                // Only a call with both flags false uses the base start handling. initData and the
                // gestures always set one flag, so none of them do.
                if (!isRefresh && !isLoadMore) {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                // Both finish calls run so that whichever of refresh or load-more is active gets
                // closed.
                if (isRefresh || isLoadMore) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    /**
     * Mirrors loadSongs for videos: type 2, videoList, videoAdapter and the no-video text.
     */
    public final void loadVideos(final boolean isRefresh, final boolean isLoadMore, String lastId) {
        PostRequest request = new PostRequest(this);
        request.api(new GetMediaSourceApi()
                .setType(2)
                .setData_type(3)
                .setLast_id(lastId));
        request.request(new HttpCallback<HttpData<MediaSourceBean>>(this) {
            @Override
            public void onSucceed(HttpData<MediaSourceBean> data) {
                HttpData httpData = (HttpData) data;
                if (isLoadMore) {
                    videoList.addAll(((MediaSourceBean) httpData.getData()).getVideo());
                    if (((MediaSourceBean) httpData.getData()).getVideo() == null ||
                            ((MediaSourceBean) httpData.getData()).getVideo().size() == 0) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    videoList.clear();
                    videoList.addAll(((MediaSourceBean) httpData.getData()).getVideo());
                    if (videoList.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.recently_played_no_video);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                }
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart(Call call) {
                if (!isRefresh && !isLoadMore) {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                if (isRefresh || isLoadMore) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    /**
     * Static helper that takes the fragment explicitly. Its mediaType parameter is the caller's 1
     * or 2 and shadows the field of the same name.
     */
    public static void requestDetail(
            final RecentlyPlayedFragment item,
            long originId,
            int mediaType
    ) {
        PostRequest httpRequest = new PostRequest(item);
        // The api object comes from Helpers.addCollectionApi for the media type. The id is sent as
        // a decimal string, for example 42 becomes "42".
        httpRequest.api(
                Helpers.addCollectionApi(mediaType)
                        .setId(originId + "")
        );

        // The fragment is passed as both arguments to RecentlyPlayedCallback, which handles the
        // response.
        httpRequest.request(new RecentlyPlayedCallback(item, item));
    }

}
