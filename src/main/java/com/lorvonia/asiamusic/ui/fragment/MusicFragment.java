package com.lorvonia.asiamusic.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ClickGuard;
import app.media.queue.PlayQueue;
import app.ui.callback.MusicCancelListener;
import app.ui.callback.MusicConfirmListener;
import app.ui.callback.MusicItemMenuListener;
import app.ui.callback.MusicPlayAllCallback;
import app.ui.callback.MusicVideoCallback;
import app.ui.dialog.MoreOperationDialog;
import app.util.Helpers;
import app.util2.d_2;
import c.m.a.a.d.g_2;
import c.m.a.a.e.b_2;
import c.o.a.a.b.b.f_2;
import c.o.a.a.b.d.h_2;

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

import java.util.List;

import okhttp3.Call;

/**
 * Audio list for either collections (pageType 3) or recently played (pageType 1). Both pages share
 * one adapter and the same paging logic.
 */
public class MusicFragment extends AppFragment<RecentlyActivity> implements h_2, g_2 {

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
     * Passed to the player with each queue so the player can tell this list started playback.
     */
    public String tag = MusicFragment.class.getSimpleName();

    public static void playItem(MusicFragment fragment, int position, VideoBean bean) {
        // Taps within 1000 ms of the previous one are dropped, so one tap cannot open the player
        // twice.
        if (ClickGuard.isFastClick(1000)) {
            return;
        }
        // The row is highlighted before the player starts. The queue is built from the whole
        // adapter list, starting at the tapped position.
        fragment.audioAdapter.setSelectedPosition(position);
        ((RecentlyActivity) fragment.activity).startToMusicPlayer(
                bean,
                PlayQueue.getInstance().buildQueue(fragment.audioAdapter.items, position),
                fragment.tag);
    }

    @Override
    public void a(c.m.a.a.b.a item, int index) {
        // Finds the row whose source_id matches the given item and highlights it. With no match,
        // -100 is passed, so no row matches.
        long audioId = item.getId();
        if (audioAdapter != null) {
            // -100 when the item is not in the list
            int position = -100;
            List<VideoBean> musics = audioAdapter.items;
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
        d_2.c(item, 0);
    }

    @Override
    public void c(@NonNull f_2 refreshLayout) {
        if (pageType == 3) {
            StringBuilder builder = new StringBuilder();
            // The cursor is the id of the last row. On an empty list, getItemCount() - 1 is -1.
            loadCollection(false, true, Helpers.appendVideoId(audioAdapter.getItem(audioAdapter.getItemCount() - 1), builder, ""));
        } else if (pageType == 1) {
            StringBuilder builder = new StringBuilder();
            loadRecentlyPlayed(false, true, Helpers.appendVideoId(audioAdapter.getItem(audioAdapter.getItemCount() - 1), builder, ""));
        }
    }

    @Override
    public void initData() {
        // pageType stays 0 when there are no arguments, and then nothing is loaded.
        if (pageType == 3) {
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
        if (getArguments() != null) {
            // If arguments exist but lack the key, the page defaults to recently played.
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
        refreshLayout.u(this);
        playAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Play all does nothing until at least one row is loaded. The request type copies
                // pageType, and it is 0 for any other page.
                if (audioAdapter != null && audioAdapter.items != null && audioAdapter.items.size() > 0) {
                    int playAllType = 0;
                    if (pageType == 3) {
                        playAllType = 3;
                    } else if (pageType == 1) {
                        playAllType = 1;
                    }
                    c.k.c.k.g_2 request = new c.k.c.k.g_2(activity);
                    request.a(new GetPlayItAllDatasApi().setFrom(playAllType));
                    request.f(new MusicPlayAllCallback(MusicFragment.this, MusicFragment.this));
                }
            }
        });
        if (pageType == 3) {
            headerText.setText(getString(R.string.collection));
        }
        audioAdapter = new Search_AudioAdapter(activity);
        audioAdapter.a(R.id.more_btn, new BaseAdapter.a() {
            @Override
            public void a(RecyclerView recyclerView, View view, int position) {
                VideoBean bean = audioAdapter.items.get(position);
                MoreOperationDialog dialog = new MoreOperationDialog(activity);
                dialog.nameView.setText(bean.getName());
                dialog.singerView.setText(bean.getSinger_name());
                dialog.sourceType = 1;
                dialog.sourceId = bean.getSource_id();
                dialog.setFavorite(bean.getIs_favorites());
                dialog.updateView();
                // The dialog is told whether the row comes from the collection page.
                dialog.setFromCollection(pageType == 3);
                dialog.n.add(new MusicCancelListener(MusicFragment.this));
                dialog.p.add(new MusicConfirmListener(MusicFragment.this));
                dialog.operationListener = new MusicItemMenuListener(MusicFragment.this, bean, position);
                dialog.p();
            }
        });
        audioAdapter.a(R.id.start_karaoke, new BaseAdapter.a() {
            @Override
            public void a(RecyclerView recyclerView, View view, int position) {
                VideoPlayerActivity.start(activity, audioAdapter.items.get(position).getVideo_id());
            }
        });
        audioAdapter.b(new BaseAdapter.c_2() {
            @Override
            public void a(RecyclerView recyclerView, View view, int position) {
                VideoBean bean = audioAdapter.items.get(position);
                c.k.c.k.g_2 request = new c.k.c.k.g_2(activity);
                request.a(new GetAudioDetailApi().setAudio_id(bean.getSource_id()));
                request.f(new MusicVideoCallback(MusicFragment.this, MusicFragment.this, position));
            }
        });
        recyclerView.setAdapter(audioAdapter);

        b_2.G().f(this);

    }

    /**
     * showTips is true only for a pull-to-refresh. In that case, and for load-more, the base start
     * and end are skipped and refreshLayout is reset instead.
     */
    public final void loadCollection(boolean showTips, boolean isLoadMore, String lastId) {
        c.k.c.k.g_2 httpRequest = new c.k.c.k.g_2(activity);
        httpRequest.a(new GetCollectionApi().setType(1).setLast_id(lastId));
        httpRequest.f(new c.k.c.i.a<HttpData<MediaBean>>(this) {

            @Override
            public void onStart(Call call) {
                if (!showTips && !isLoadMore) {
                    super.onStart(call);
                }
            }

            @Override
            public void onSucceed(HttpData<MediaBean> result) {
                if (isLoadMore) {
                    // Rows are appended first. An empty or null page then marks the adapter as
                    // having no more data.
                    audioAdapter.appendItems(result.getData().getList());
                    if (result.getData().getList() == null || result.getData().getList().size() == 0) {
                        refreshLayout.h();
                        audioAdapter.noMoreData = true;
                        refreshLayout.s(true);
                    }
                } else {
                    // The adapter takes the response list itself, replacing its old list. With no
                    // rows, the empty layout is shown in place of the list.
                    audioAdapter.items = result.getData().getList();
                    audioAdapter.notifyDataSetChanged();
                    if (result.getData() == null || result.getData().getList().size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
                // The count text changes only for the first page or a refresh, never for later
                // pages.
                if (lastId == null || showTips) {
                    Helpers.setCountText(result.getData(), Helpers.newBuilder("("), ")", countText);
                }
            }

            @Override
            public void onEnd(Call call) {
                if (showTips || isLoadMore) {
                    refreshLayout.j();
                    refreshLayout.h();
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    public final void loadRecentlyPlayed(boolean showTips, boolean isLoadMore, String lastId) {
        c.k.c.k.g_2 httpRequest = new c.k.c.k.g_2(activity);
        httpRequest.a(new GetRecentlyPlayApi().setType(1).setLast_id(lastId));
        httpRequest.f(new c.k.c.i.a<HttpData<MediaBean>>(this) {

            @Override
            public void onSucceed(HttpData<MediaBean> result) {
                if (isLoadMore) {
                    // Same paging rules as loadCollection, applied to the recently played list.
                    audioAdapter.appendItems(result.getData().getList());
                    if (result.getData().getList() == null || result.getData().getList().size() == 0) {
                        refreshLayout.h();
                        audioAdapter.noMoreData = true;
                        refreshLayout.s(true);
                    }
                } else {
                    audioAdapter.items = result.getData().getList();
                    audioAdapter.notifyDataSetChanged();
                    if (result.getData() == null || result.getData().getList().size() == 0) {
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
                    refreshLayout.j();
                    refreshLayout.h();
                } else {
                    super.onEnd(call);
                }
            }
        });
    }

    @Override
    public void q(@NonNull f_2 refreshLayout) {
        // Refresh reloads from the first page with a null cursor and shows the count again.
        if (pageType == 3) {
            loadCollection(true, false, null);
        } else if (pageType == 1) {
            loadRecentlyPlayed(true, false, null);
        }
    }
}
