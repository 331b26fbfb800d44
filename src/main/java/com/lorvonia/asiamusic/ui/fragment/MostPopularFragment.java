/*
 * Lists the most popular songs or videos, chosen by the "type" argument, and plays the one a user
 * taps. initView builds the list and pull-to-refresh controls, then initData creates the matching
 * adapter and loads the first page; initData needs recyclerView to be set already. loadAudioList
 * and loadVideoList post a GetMediaSourceApi request, either replace or extend the list the
 * adapter was given, and then notify the adapter. A tap hands the item's id to requestPlayUrl,
 * which posts a request built by Helpers.addCollectionApi and leaves the response to
 * MostPopularCallback.
 */
package com.lorvonia.asiamusic.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.MostPopularCallback;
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

public class MostPopularFragment extends AppFragment<AddSongOrVideoActivity> {
    /**
     * "song" selects the audio path; any other value, including null, selects the video path in
     * initData and in both refresh handlers.
     */
    public String mediaType;
    /**
     * Both lists are created once in initData and given to the adapters, and every load changes
     * them in place with clear and addAll.
     */
    public List<MediaSourceBean.Audio> audioList;
    public List<MediaSourceBean.Video> videoList;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MostPopularSongAdapter songAdapter;
    public MostPopularVideoAdapter videoAdapter;

    /**
     * The fragment is both the request's lifecycle owner and the callback target. Songs pass
     * fromWhere 1 and videos pass 2. The id is sent as a decimal string, so 42 becomes "42".
     */
    public static void requestPlayUrl(MostPopularFragment activity, long id, int fromWhere) {
        PostRequest request = new PostRequest(activity);
        request.api(Helpers.addCollectionApi(fromWhere).setId(id + ""));
        request.request(new MostPopularCallback(activity, activity));
    }

    @Override
    public void initData() {
        mediaType = getArguments().getString("type");
        audioList = new ArrayList<>();
        videoList = new ArrayList<>();
        if ("song".equals(mediaType)) {
            songAdapter = new MostPopularSongAdapter(mActivity, audioList);
            recyclerView.setAdapter(songAdapter);
            songAdapter.itemClickListener = new MostPopularSongAdapter.OnSongClickListener() {
                @Override
                public void onItemClick(int position) {
                    // getId() is a string, so Integer.parseInt throws NumberFormatException unless
                    // it is a plain integer; the result is widened to long.
                    requestPlayUrl(MostPopularFragment.this, Integer.parseInt(audioList.get(position).getId()), 1);
                }
            };
            // Passing isRefresh true makes this first load close the refresh layout's animations
            // in onEnd instead of using the inherited onStart and onEnd.
            loadAudioList(true, false, null);
        } else {
            videoAdapter = new MostPopularVideoAdapter(mActivity, videoList);
            recyclerView.setAdapter(videoAdapter);
            videoAdapter.itemClickListener = new MostPopularVideoAdapter.OnVideoClickListener() {
                @Override
                public void onItemClick(int position) {
                    requestPlayUrl(MostPopularFragment.this, Integer.parseInt(videoList.get(position).getId()), 2);
                }
            };
            loadVideoList(true, false, null);
        }
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.media_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Converts 7 dp to pixels for the first two CustomDecoration arguments and passes 0 for
        // the last two.
        recyclerView.addItemDecoration(new CustomDecoration(AppUtils.dpToPx(mActivity, 7.0F), AppUtils.dpToPx(mActivity, 7.0F), 0, 0));

        refreshLayout = findViewById(R.id.media_refresh_layout);
        // Load-more starts disabled. Pulling down reloads from the start with a null number.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if ("song".equals(mediaType)) {
                    loadAudioList(true, false, null);
                } else {
                    loadVideoList(true, false, null);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if ("song".equals(mediaType)) {
                    // The next page's cursor is getNumber() of the element that Helpers.getFromEnd
                    // picks from audioList with offset 1. The video branch does the same with
                    // videoList.
                    loadAudioList(false, true, ((MediaSourceBean.Audio) Helpers.getFromEnd(audioList, 1)).getNumber());
                } else {
                    loadVideoList(false, true, ((MediaSourceBean.Video) Helpers.getFromEnd(videoList, 1)).getNumber());
                }
            }
        });
    }

    public final void loadAudioList(boolean isRefresh, boolean isLoadMore, String number) {
        PostRequest httpRequest = new PostRequest(this);
        // Audio requests use type 1 and video requests use type 2; both use data_type 2. A null
        // number asks for the first page.
        httpRequest.api(new GetMediaSourceApi().setType(1).setData_type(2).setNumber(number));
        httpRequest.request(new HttpCallback<HttpData<MediaSourceBean>>(this) {

            @Override
            public void onSucceed(HttpData<MediaSourceBean> result) {
                // Load-more appends the page, and a null or empty page ends the load-more
                // animation and marks that no more data is left. Other loads clear the list and
                // refill it, so 20 rows followed by a refresh that returns 15 leaves 15.
                if (isLoadMore) {
                    audioList.addAll(result.getData().getAudio());
                    if (result.getData().getAudio() == null || result.getData().getAudio().size() == 0) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    audioList.clear();
                    audioList.addAll(result.getData().getAudio());
                }
                songAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart(Call call) {
                // No call in this file passes both flags as false, so these loads never reach the
                // inherited onStart or onEnd. onEnd calls both finishRefresh and finishLoadMore,
                // which covers whichever gesture started the request.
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

    public final void loadVideoList(boolean isRefresh, boolean isLoadMore, String number) {
        PostRequest httpRequest = new PostRequest(this);
        // Mirrors loadAudioList over videoList and videoAdapter, so a paging or flag change should
        // be made in both.
        httpRequest.api(new GetMediaSourceApi().setType(2).setData_type(2).setNumber(number));
        httpRequest.request(new HttpCallback<HttpData<MediaSourceBean>>(this) {

            @Override
            public void onSucceed(HttpData<MediaSourceBean> result) {
                if (isLoadMore) {
                    videoList.addAll(result.getData().getVideo());
                    if (result.getData().getVideo() == null || result.getData().getVideo().size() == 0) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    videoList.clear();
                    videoList.addAll(result.getData().getVideo());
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

    @Override
    public int getLayoutId() {
        // This layout supplies the media_recycler_view and media_refresh_layout that initView
        // looks up.
        return R.layout.add_song_or_video_media;
    }
}
