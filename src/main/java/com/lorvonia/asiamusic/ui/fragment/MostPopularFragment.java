package com.lorvonia.asiamusic.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.MostPopularCallback;
import app.util.Helpers;
import c.k.c.k.g_2;
import app.util2.d_2;
import c.o.a.a.b.b.f_2;
import c.o.a.a.b.d.h_2;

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

/**
 * Shows one list, songs or videos, chosen by the "type" argument. Any value other than "song",
 * including a missing one, gives the video list.
 */
public class MostPopularFragment extends AppFragment<AddSongOrVideoActivity> {
    public String mediaType;
    public List<MediaSourceBean.Audio> audioList;
    public List<MediaSourceBean.Video> videoList;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MostPopularSongAdapter songAdapter;
    public MostPopularVideoAdapter videoAdapter;

    /**
     * The id is sent as its decimal string. Callers pass fromWhere 1 for a song row and 2 for a
     * video row.
     */
    public static void requestPlayUrl(MostPopularFragment activity, long id, int fromWhere) {
        g_2 request = new g_2(activity);
        request.a(Helpers.addCollectionApi(fromWhere).setId(id + ""));
        request.f(new MostPopularCallback(activity, activity));
    }

    @Override
    public void initData() {
        // Runs after initView, because recyclerView must already be found here.
        mediaType = getArguments().getString("type");
        // The lists are created before the adapters and are never replaced afterwards. Later loads
        // clear and refill these same instances, so notifyDataSetChanged is enough to update the
        // adapter.
        audioList = new ArrayList<>();
        videoList = new ArrayList<>();
        if ("song".equals(mediaType)) {
            songAdapter = new MostPopularSongAdapter(activity, audioList);
            recyclerView.setAdapter(songAdapter);
            songAdapter.itemClickListener = new MostPopularSongAdapter.OnSongClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Item ids must be decimal strings within int range, or parseInt throws.
                    requestPlayUrl(MostPopularFragment.this, Integer.parseInt(audioList.get(position).getId()), 1);
                }
            };
            // A first load with both flags false goes through the base class start and end
            // handling.
            loadAudioList(true, false, null);
        } else {
            videoAdapter = new MostPopularVideoAdapter(activity, videoList);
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new CustomDecoration(d_2.s(activity, 7.0F), d_2.s(activity, 7.0F), 0, 0));

        refreshLayout = findViewById(R.id.media_refresh_layout);
        refreshLayout.r(false);
        refreshLayout.u(new h_2() {
            @Override
            public void q(@NonNull f_2 refreshLayout) {
                // A reload starts over with a null number, so the first page is fetched again.
                if ("song".equals(mediaType)) {
                    loadAudioList(true, false, null);
                } else {
                    loadVideoList(true, false, null);
                }
            }

            @Override
            public void c(@NonNull f_2 refreshLayout) {
                if ("song".equals(mediaType)) {
                    // Paging continues from the number of the last loaded item.
                    loadAudioList(false, true, ((MediaSourceBean.Audio) Helpers.getFromEnd(audioList, 1)).getNumber());
                } else {
                    loadVideoList(false, true, ((MediaSourceBean.Video) Helpers.getFromEnd(videoList, 1)).getNumber());
                }
            }
        });
    }

    public final void loadAudioList(boolean isRefresh, boolean isLoadMore, String number) {
        g_2 httpRequest = new g_2(this);
        // Type 1 asks for audio here, and loadVideoList asks for type 2.
        httpRequest.a(new GetMediaSourceApi().setType(1).setData_type(2).setNumber(number));
        httpRequest.f(new c.k.c.i.a<HttpData<MediaSourceBean>>(this) {

            @Override
            public void onSucceed(HttpData<MediaSourceBean> result) {
                // Load-more appends to the list. Any other result replaces the whole list in
                // place.
                if (isLoadMore) {
                    audioList.addAll(result.getData().getAudio());
                    // The end of data is judged by the singer list of the response, not by the
                    // audio list.
                    if (result.getData().getSinger() == null || result.getData().getSinger().size() == 0) {
                        refreshLayout.h();
                        refreshLayout.s(true);
                    }
                } else {
                    audioList.clear();
                    audioList.addAll(result.getData().getAudio());
                }
                songAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart(Call call) {
                // Only a plain first load reaches the base class start. Refresh and load-more
                // leave progress to refreshLayout.
                if (!isRefresh && !isLoadMore) {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                // Must mirror the onStart condition, so each base start is paired with a base end.
                if (isRefresh || isLoadMore) {
                    refreshLayout.j();
                    refreshLayout.h();
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    public final void loadVideoList(boolean isRefresh, boolean isLoadMore, String number) {
        g_2 httpRequest = new g_2(this);
        httpRequest.a(new GetMediaSourceApi().setType(2).setData_type(2).setNumber(number));
        httpRequest.f(new c.k.c.i.a<HttpData<MediaSourceBean>>(this) {

            @Override
            public void onSucceed(HttpData<MediaSourceBean> result) {
                if (isLoadMore) {
                    videoList.addAll(result.getData().getVideo());
                    if (result.getData().getSinger() == null || result.getData().getSinger().size() == 0) {
                        refreshLayout.h();
                        refreshLayout.s(true);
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
                    refreshLayout.j();
                    refreshLayout.h();
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_song_or_video_media;
    }
}
