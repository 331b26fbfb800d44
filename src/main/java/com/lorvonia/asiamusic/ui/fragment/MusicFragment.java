/*
 * Shows a user's collected or recently played songs, chosen by the "page type" argument, with
 * paging, a play-all action and per-row actions. initView reads the page type, wires the views and
 * row handlers, and registers the fragment with MusicPlayerManager; initData then loads the first
 * page. loadCollection and loadRecentlyPlayed share one flow: replace the adapter data on a first
 * load or refresh, append it on load-more, toggle the empty view, and update the count. Track
 * changes from the player arrive through onPlayMusicInfo and move the adapter's highlighted row to
 * the song now playing.
 */
package com.lorvonia.asiamusic.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.music.util.ClickUtils;
import com.lorvonia.asiamusic.player.queue.PlayQueue;
import app.ui.callback.MusicCancelListener;
import app.ui.callback.MusicConfirmListener;
import app.ui.callback.MusicItemMenuListener;
import app.ui.callback.MusicPlayAllCallback;
import app.ui.callback.MusicVideoCallback;
import app.ui.dialog.MoreOperationDialog;
import app.util.Helpers;
import app.util2.AppUtils;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.bean.BaseAudioInfo;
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
import com.lorvonia.asiamusic.ui.activity.RecentlyActivity;
import com.lorvonia.asiamusic.ui.adapter.Search_AudioAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

/**
 * As OnRefreshLoadMoreListener it receives refresh and load-more gestures straight from
 * refreshLayout. As MusicPlayerInfoListener it receives track changes from the player.
 */
public class MusicFragment extends AppFragment<RecentlyActivity> implements OnRefreshLoadMoreListener, MusicPlayerInfoListener {

    public SmartRefreshLayout refreshLayout;
    public TextDrawable playAllButton;
    public TextView countText;
    public RecyclerView recyclerView;
    public Search_AudioAdapter audioAdapter;
    public RelativeLayout emptyLayout;
    public TextView headerText;
    // 3: collection page, 1: recently played page
    public int pageType;
    /**
     * Holds the simple class name, "MusicFragment", which is passed to startToMusicPlayer as the
     * source label.
     */
    public String mediaType = MusicFragment.class.getSimpleName();

    /**
     * A second tap within 1000 ms returns early. Otherwise the row is highlighted first, and then
     * the activity gets the bean plus a play queue that PlayQueue builds from the whole adapter
     * list and the tapped position. mActivity must be a RecentlyActivity because of the cast.
     */
    public static void playItem(MusicFragment fragment, int position, VideoBean bean) {
        if (ClickUtils.isFastClick(1000)) {
            return;
        }
        fragment.audioAdapter.setSelectedPosition(position);
        ((RecentlyActivity) fragment.mActivity).startToMusicPlayer(
                bean,
                PlayQueue.getInstance().buildPlayList(fragment.audioAdapter.data, position),
                fragment.mediaType);
    }

    @Override
    public void onPlayMusicInfo(BaseAudioInfo item, int index) {
        // A linear search compares the playing item's id with each row's source id and stops at
        // the first match, so source ids [5, 9, 9] with id 9 give position 1. A null or empty list
        // keeps the marker value. The recent-play record is added even when the adapter is still
        // null.
        long audioId = item.getId();
        if (audioAdapter != null) {
            // -100 when the item is not in the list
            int position = -100;
            List<VideoBean> musics = audioAdapter.data;
            if (musics != null && musics.size() > 0) {
                for (int i = 0; i < musics.size(); i++) {
                    if (musics.get(i).getSource_id() == audioId) {
                        position = i;
                        break;
                    }
                }
            }
            audioAdapter.setSelectedPosition(position);
        }
        AppUtils.addToRecentPlay(item, 0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The last row supplies the cursor through Helpers.appendVideoId with a fresh builder. Any
        // pageType other than 3 or 1 does nothing here, just as in initData and onRefresh.
        if (pageType == 3) {
            StringBuilder builder = new StringBuilder();
            loadCollection(false, true, Helpers.appendVideoId(audioAdapter.getItem(audioAdapter.getItemCount() - 1), builder, ""));
        } else if (pageType == 1) {
            StringBuilder builder = new StringBuilder();
            loadRecentlyPlayed(false, true, Helpers.appendVideoId(audioAdapter.getItem(audioAdapter.getItemCount() - 1), builder, ""));
        }
    }

    @Override
    public void initData() {
        if (pageType == 3) {
            // Both flags are false, so the first load goes through the inherited onStart and onEnd
            // rather than closing the refresh layout.
            loadCollection(false, false, null);
        } else if (pageType == 1) {
            loadRecentlyPlayed(false, false, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.music_fragment;
    }

    @Override
    public void initView() {
        // Without arguments pageType stays 0, and no loader branch handles 0, so nothing loads.
        // With arguments but no "page type" key, it falls back to 1.
        if (getArguments() != null) {
            pageType = getArguments().getInt("page type", 1);
        }
        refreshLayout = findViewById(R.id.refresh_layout);
        playAllButton = findViewById(R.id.play_all_btn);
        countText = findViewById(R.id.play_all_count);
        recyclerView = findViewById(R.id.audio_recycler_view);
        emptyLayout = findViewById(R.id.emptyLayout);
        headerText = findViewById(R.id.header_text_view);
        playAllButton.setVisibility(View.VISIBLE);
        countText.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        playAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Play-all fires only when rows are loaded. Its from value mirrors pageType for 3
                // and 1 and is 0 otherwise, and MusicPlayAllCallback handles the response.
                if (audioAdapter != null && audioAdapter.data != null && audioAdapter.data.size() > 0) {
                    int playAllType = 0;
                    if (pageType == 3) {
                        playAllType = 3;
                    } else if (pageType == 1) {
                        playAllType = 1;
                    }
                    PostRequest request = new PostRequest(mActivity);
                    request.api(new GetPlayItAllDatasApi().setFrom(playAllType));
                    request.request(new MusicPlayAllCallback(MusicFragment.this, MusicFragment.this));
                }
            }
        });
        // Only the collection page sets the header here; the recently played page keeps the
        // layout's own text.
        if (pageType == 3) {
            headerText.setText(getString(R.string.collection));
        }
        audioAdapter = new Search_AudioAdapter(mActivity);
        // The more button opens a dialog filled from the row, and its add button appears only on
        // the collection page. MusicItemMenuListener gets the bean and position to act on the
        // chosen entry.
        audioAdapter.setOnChildClickListener(R.id.more_btn, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                VideoBean bean = audioAdapter.data.get(position);
                MoreOperationDialog dialog = new MoreOperationDialog(mActivity);
                dialog.titleView.setText(bean.getName());
                dialog.subtitleView.setText(bean.getSinger_name());
                dialog.sourceType = 1;
                dialog.songId = bean.getSource_id();
                dialog.setCollectState(bean.getIs_favorites());
                dialog.hideTitle();
                dialog.showAddButton(pageType == 3);
                dialog.addOnDismissListener(new MusicCancelListener(MusicFragment.this));
                dialog.addOnShowListener(new MusicConfirmListener(MusicFragment.this));
                dialog.listener = new MusicItemMenuListener(MusicFragment.this, bean, position);
                dialog.show();
            }
        });
        audioAdapter.setOnChildClickListener(R.id.start_karaoke, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                // The karaoke button opens the video player with the row's video id.
                VideoPlayerActivity.start(mActivity, audioAdapter.data.get(position).getVideo_id());
            }
        });
        audioAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // A row tap first fetches the audio details by source id, and MusicVideoCallback
                // receives the position so it can continue from that row.
                VideoBean bean = audioAdapter.data.get(position);
                PostRequest request = new PostRequest(mActivity);
                request.api(new GetAudioDetailApi().setAudio_id(bean.getSource_id()));
                request.request(new MusicVideoCallback(MusicFragment.this, MusicFragment.this, position));
            }
        });
        recyclerView.setAdapter(audioAdapter);

        // Registering with the player singleton is what lets onPlayMusicInfo follow the playing
        // track.
        MusicPlayerManager.getInstance().setPlayInfoListener(this);

    }

    /**
     * showTips is true only from onRefresh and isLoadMore only from onLoadMore, and lastId is null
     * except on load-more. The first load (false, false, null) uses the inherited start and end
     * handling; refresh and load-more close the refresh layout's animations instead.
     */
    public final void loadCollection(boolean showTips, boolean isLoadMore, String lastId) {
        PostRequest httpRequest = new PostRequest(mActivity);
        httpRequest.api(new GetCollectionApi().setType(1).setLast_id(lastId));
        httpRequest.request(new HttpCallback<HttpData<MediaBean>>(this) {

            @Override
            public void onStart(Call call) {
                if (!showTips && !isLoadMore) {
                    super.onStart(call);
                }
            }

            @Override
            public void onSucceed(HttpData<MediaBean> result) {
                // Load-more appends through addData, and a null or empty page stops paging on both
                // the adapter and the layout. Other loads replace the adapter's list, using a new
                // empty list when the server sends none, and swap the list for emptyLayout when no
                // rows remain.
                if (isLoadMore) {
                    audioAdapter.addData(result.getData().getList());
                    if (result.getData().getList() == null || result.getData().getList().size() == 0) {
                        refreshLayout.finishLoadMore();
                        audioAdapter.noMoreData = true;
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    audioAdapter.data = result.getData().getList() != null ? result.getData().getList() : new ArrayList<VideoBean>();
                    audioAdapter.notifyDataSetChanged();
                    if (result.getData() == null || audioAdapter.data.size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
                // The count is rewritten on the first load and on refresh. Load-more passes a
                // cursor with showTips false, so it leaves the count alone unless that cursor is
                // null. Helpers.setCountText gets a builder that starts with "(" and the suffix
                // ")".
                if (lastId == null || showTips) {
                    Helpers.setCountText(result.getData(), Helpers.newBuilder("("), ")", countText);
                }
            }

            @Override
            public void onEnd(Call call) {
                if (showTips || isLoadMore) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    public final void loadRecentlyPlayed(boolean showTips, boolean isLoadMore, String lastId) {
        PostRequest httpRequest = new PostRequest(mActivity);
        // Same flow as loadCollection, but against GetRecentlyPlayApi, so a change to either
        // loader's paging or empty-state handling usually belongs in both.
        httpRequest.api(new GetRecentlyPlayApi().setType(1).setLast_id(lastId));
        httpRequest.request(new HttpCallback<HttpData<MediaBean>>(this) {

            @Override
            public void onSucceed(HttpData<MediaBean> result) {
                if (isLoadMore) {
                    audioAdapter.addData(result.getData().getList());
                    if (result.getData().getList() == null || result.getData().getList().size() == 0) {
                        refreshLayout.finishLoadMore();
                        audioAdapter.noMoreData = true;
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    audioAdapter.data = result.getData().getList() != null ? result.getData().getList() : new ArrayList<VideoBean>();
                    audioAdapter.notifyDataSetChanged();
                    if (result.getData() == null || audioAdapter.data.size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
                if (lastId == null || showTips) {
                    Helpers.setCountText(result.getData(), Helpers.newBuilder("("), ")", countText);
                }
            }

            @Override
            public void onStart(Call call) {
                if (!showTips && !isLoadMore) {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                if (showTips || isLoadMore) {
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
        // Pull-to-refresh reloads the first page with showTips true, so the count updates and
        // onEnd closes the layout's animation.
        if (pageType == 3) {
            loadCollection(true, false, null);
        } else if (pageType == 1) {
            loadRecentlyPlayed(true, false, null);
        }
    }
}
