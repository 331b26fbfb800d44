/*
 * Shows one page of the user's media, either the collection (page type 3) or the recently played
 * list (page type 1), in a pull-to-refresh RecyclerView. initView reads the page type, wires the
 * play-all button, the row menu, video and row taps, and registers the fragment with the music
 * player manager. initData then fetches the first page. Refresh and load-more gestures call the
 * same loader with flags that decide whether rows replace or extend the adapter's list and which
 * progress UI ends. Player callbacks highlight the row whose source id matches the playing track.
 */
package com.lorvonia.asiamusic.ui.fragment;

import com.lorvonia.asiamusic.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;
import app.ui.callback.CollectionItemMenuListener;
import app.ui.callback.CollectionPlayAllCallback;
import app.ui.callback.CollectionVideoCallback;
import app.ui.callback.MusicCollectionCancelListener;
import app.ui.callback.MusicCollectionConfirmListener;
import app.ui.dialog.MoreOperationDialog;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.app.music.util.ClickUtils;
import com.lorvonia.asiamusic.player.queue.PlayQueue;
import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.manager.MusicPlayerManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.app.AppFragment;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetAudioDetailApi;
import com.lorvonia.asiamusic.http.request.GetCollectionApi;
import com.lorvonia.asiamusic.http.request.GetPlayItAllDatasApi;
import com.lorvonia.asiamusic.http.request.GetRecentlyPlayApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.CollectionActivity;
import com.lorvonia.asiamusic.ui.adapter.Search_AudioAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;

public class MusicFragment_Collection
  extends AppFragment<CollectionActivity>
  implements OnRefreshLoadMoreListener,
             MusicPlayerInfoListener {
  /**
   * The simple class name, handed to startToMusicPlayer in playItem together with the built play
   * list.
   */
  public String logTag = MusicFragment_Collection.class.getSimpleName();
  
  /**
   * Read from the "page type" argument, which defaults to 1 when the key is missing. 3 loads the
   * collection and 1 the recently played list. Any other value, including 0 when the fragment has
   * no arguments, makes initData, onRefresh and onLoadMore do nothing.
   */
  public int pageType;

  public SmartRefreshLayout refreshLayout;
  public TextDrawable playAllButton;
  public TextView titleText, countText;
  public RecyclerView recyclerView;
  public Search_AudioAdapter adapter;
  public RelativeLayout emptyLayout;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_media_list;
  }

  @Override
  public void initView() {
    // get page type of this fragment from its arguments
    if (getArguments() != null)
      pageType = getArguments().getInt("page type", 1);
    // initialize zone
    refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_musicFragment);
    playAllButton = (TextDrawable) findViewById(R.id.tv_playItAll_musicFragment);
    countText = (TextView) findViewById(R.id.tv_number_music);
    recyclerView = (RecyclerView) findViewById(R.id.rv_musicFragment);
    emptyLayout = (RelativeLayout) findViewById(R.id.ll_noData_musicFragment);
    titleText = (TextView) findViewById(R.id.tv_noRecord_music);
    // always show play all and count text
    playAllButton.setVisibility(0);
    countText.setVisibility(0);

    // listen for refresh and load more
    refreshLayout.setOnRefreshLoadMoreListener(this);

    // play all media of this page
    playAllButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Repeated taps inside the ClickUtils debounce window are dropped, so a burst of taps
        // sends only one play-all request.
        if (ClickUtils.isFastClick()) return;
        // Play-all is requested only when the adapter holds at least one row.
        if (adapter != null && adapter.data != null && adapter.data.size() > 0) {
          // The request source follows the page: 3 for the collection, 1 for recently played and 0
          // for any other page type.
          int type = 0;
          if (pageType == 3) type = 3;
          else if (pageType == 1) type = 1;

          PostRequest request = new PostRequest(mActivity);
          request.api(new GetPlayItAllDatasApi()
                  .setFrom(type));
          request.request(new CollectionPlayAllCallback(MusicFragment_Collection.this, MusicFragment_Collection.this));
        }
      }
    });

    // Only the collection page replaces the title text; other page types keep the layout's text.
    if (pageType == 3)
      // collection page
      titleText.setText(getString(R.string.collection_music_title));


    // more options of an item
    adapter = new Search_AudioAdapter(mActivity);
    adapter.setOnChildClickListener(
            R.id.iv_audioMore_search,
            new BaseAdapter.OnChildClickListener() {
              @Override
              public void onChildClick(RecyclerView rv, View view, int position) {
                // get res for item in current adapter
                VideoBean res = adapter.data.get(position);
                MoreOperationDialog dialog = new MoreOperationDialog(mActivity);
                dialog.titleView.setText(res.getName());
                dialog.subtitleView.setText(res.getSinger_name());
                // The menu acts on this song's id, starts from the row's favorite flag, and shows
                // its add button only on the collection page.
                dialog.sourceType = 1;
                dialog.songId = res.getId();
                dialog.setCollectState(res.getIs_favorites());
                dialog.hideTitle();
                dialog.dismissAfterAction = true;
                dialog.showAddButton(pageType == 3);
                // The show, dismiss and menu listeners all hold this fragment. The menu listener
                // also receives the row and its position.
                dialog.addOnDismissListener(new MusicCollectionCancelListener(MusicFragment_Collection.this));
                dialog.addOnShowListener(new MusicCollectionConfirmListener(MusicFragment_Collection.this));
                dialog.listener = new CollectionItemMenuListener(MusicFragment_Collection.this, res, position);
                dialog.show();
              }
            }
    );
    adapter.setOnChildClickListener(
            R.id.iv_audioMv_search,
            new BaseAdapter.OnChildClickListener() {
              @Override
              public void onChildClick(RecyclerView rv, View view, int p) {
                // video item is clicked
                // play video
                VideoBean res = adapter.data.get(p);
                // Opens the video player with the row's video id, not its source id.
                VideoPlayerActivity.start(mActivity, res.getVideo_id());
              }
            }
    );
    // Recycler Item listener
    adapter.setOnItemClickListener(
            new BaseAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(RecyclerView rv, View view, int position) {
                // get item resource
                VideoBean res = adapter.data.get(position);
                // The detail lookup uses the row's source id. CollectionVideoCallback handles the
                // response and receives the tapped position.
                long type = res.getSource_id();
                // http request to get audio details
                PostRequest httpRequest = new PostRequest(mActivity);
                httpRequest.api(
                        new GetAudioDetailApi()
                                .setAudio_id(type)
                );
                httpRequest.request(new CollectionVideoCallback(MusicFragment_Collection.this, MusicFragment_Collection.this, position));
              }
            }
    );
    // The fragment is registered as the player's info listener after the adapter is attached, so
    // onPlayMusicInfo can mark the playing row.
    recyclerView.setAdapter(adapter);

    // listen for player events
    MusicPlayerManager.getInstance().setPlayInfoListener(this);
  }

  /**
   * Fetches one page of the collection. last_id is null for the first page; for load-more it is
   * the cursor taken from the last row. isRefresh and isLoadMore only change the progress handling
   * and whether results are appended or replace the list.
   */
  public final void loadCollection(final boolean isRefresh, final boolean isLoadMore, String last_id) {
    PostRequest httpRequest = new PostRequest(mActivity);
    httpRequest.api(
            new GetCollectionApi()
                    .setType(1)
                    .setLast_id(last_id)
    );
    httpRequest.request(new HttpCallback<HttpData<MediaBean>>(this) {

      @Override
      public void onSucceed(HttpData<MediaBean> result) {
        // response of the collection list
        final HttpData res = (HttpData) result;
        // get collection items
        List<VideoBean> list = res.getData() == null ? null : ((MediaBean) res.getData()).getList();

        // every collected item is a favorite
        if (list != null && list.size() > 0) {
          // Every row from this endpoint is flagged "1" as a favorite, and the row menu reads that
          // flag through setCollectState.
          for (int i = 0; i < list.size(); i++) {
            list.get(i).setIs_favorites("1");
          }
        }

        // On load-more an empty or null page marks the end: the spinner stops, and both the
        // adapter and the refresh layout record that there is no more data.
        if (isLoadMore) {
          adapter.addData(list);
          if (list == null || list.size() == 0) {
            refreshLayout.finishLoadMore();
            adapter.noMoreData = true;
            refreshLayout.setNoMoreData(true);
          }
        } else {

          // A first load or a refresh replaces the adapter's list outright. With no rows, the
          // refresh layout is hidden and the empty view is shown.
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
        // The count label is rebuilt from the whole response, wrapped between an opening "("
        // builder and a closing ")".
        Helpers.setCountText((MediaBean) res.getData(), Helpers.newBuilder("("), ")", countText);

      }

      @Override
      public void onStart(Call call) {
        // Only a plain first load, with both flags false, uses the base callback's start handling.
        // Refresh and load-more rely on the refresh layout's own indicator.
        if (!isRefresh && !isLoadMore) super.onStart(call);
      }

      @Override
      public void onEnd(Call call) {
        // Both finish calls run so that whichever gesture started the request is closed. A first
        // load falls back to the base end handling.
        if (isRefresh || isLoadMore) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();
        } else super.onEnd(call);
      }
    });
  }

  /**
   * Follows the same flow as loadCollection but calls the recently played endpoint, and the rows
   * keep the favorite flag the server sends.
   */
  public final void loadRecentlyPlayed(final boolean isRefresh, final boolean isLoadMore, String last_id) {
    PostRequest request = new PostRequest(mActivity);
    request.api(new GetRecentlyPlayApi()
            .setType(1)
            .setLast_id(last_id));
    request.request(new HttpCallback<HttpData<MediaBean>>(this) {
      @Override
      public void onSucceed(HttpData<MediaBean> result) {
        final HttpData res = (HttpData) result;
        if (isLoadMore) {
          adapter.addData(((MediaBean) res.getData()).getList());
          if (((MediaBean) res.getData()).getList() == null || ((MediaBean) res.getData()).getList().size() == 0) {
            refreshLayout.finishLoadMore();
            adapter.noMoreData = true;
            refreshLayout.setNoMoreData(true);
          }
        } else {
          adapter.data = ((MediaBean) res.getData()).getList();
          adapter.notifyDataSetChanged();
          // Unlike the load-more branch, this empty check also covers a null data object.
          if (res.getData() == null || ((MediaBean) res.getData()).getList() == null || ((MediaBean) res.getData()).getList().size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
          } else {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
          }
        }
        Helpers.setCountText((MediaBean) res.getData(), Helpers.newBuilder("("), ")", countText);
      }

      @Override
      public void onStart(Call call) {
        if (!isRefresh && !isLoadMore) super.onStart(call);
      }

      @Override
      public void onEnd(Call call) {
        if (isRefresh || isLoadMore) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();
        } else super.onEnd(call);
      }
    });
  }

  /**
   * Static entry point that takes the fragment explicitly. Calls inside a one-second debounce
   * window are ignored. The row is highlighted first; the player then starts with obj and a queue
   * built from the whole current list at postion.
   */
  public static void playItem(MusicFragment_Collection item, int postion, VideoBean obj) {
    if (ClickUtils.isFastClick(1000)) return;
    item.adapter.setSelectedPosition(postion);

    ((CollectionActivity) item.mActivity).startToMusicPlayer(
            obj,
            PlayQueue.getInstance().buildPlayList(item.adapter.data, postion),
            item.logTag
    );
  }

  @Override
  public void onPlayMusicInfo(BaseAudioInfo source, int postion) {
    long id = source.getId();
    if (adapter != null) {
      // -100 is the not-found value passed to setSelectedPosition when no row matches the playing
      // track.
      int index = -100;
      List<VideoBean> list = adapter.data;
      if (list != null && list.size() > 0) {
        for (int i = 0; i < list.size(); i++) {
          VideoBean audio = list.get(i);
          // Rows are matched by source id, the same id that a row tap sends to the detail request.
          // The first match wins.
          if (audio.getSource_id() == id) {
            index = i;
            break;
          }
        }
      }
      adapter.setSelectedPosition(index);
    }

    // Runs even when the adapter is null, so every reported track is passed to addToRecentPlay.
    AppUtils.addToRecentPlay(source, 0);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout layout) {
    // A refresh restarts from the first page by passing a null cursor.
    if (pageType == 3) loadCollection(true, false, null);
    else {
      if (pageType == 1) loadRecentlyPlayed(true, false, null);
    }
  }

  /**
   * 加载更多
   */
  @Override
  public void onLoadMore(@NonNull RefreshLayout layout) {
    if (pageType == 3) {
      StringBuilder builder = new StringBuilder();
      // The cursor comes from the last row through Helpers.appendVideoId, using a fresh builder
      // and an empty suffix.
      loadCollection(
              false,
              true,
              Helpers.appendVideoId((adapter.getItem(adapter.getItemCount() - 1)), builder, "")
      );

    } else {
      if (pageType == 1) {
        StringBuilder builder = new StringBuilder();
        loadRecentlyPlayed(
                false,
                true,
                Helpers.appendVideoId((adapter.getItem(adapter.getItemCount() - 1)), builder, "")
        );
      }
    }
  }

  @Override
  public void initData() {
    // The first load passes both flags as false, so it uses the base callback's start and end
    // handling rather than the refresh layout.
    if (pageType == 3) loadCollection(false, false, null);
    else if (pageType == 1) loadRecentlyPlayed(false, false, null);
  }
}
