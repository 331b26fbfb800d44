/*
 * Shows the songs of one singer. The activity reads a singer id from its launching intent and
 * requests the first page of songs along with the singer's details. Further pages are appended as
 * the list is pulled up, using the last row's id as the cursor. A collapsing header fades a black
 * toolbar background in step with how far the app bar has scrolled. Rows can open a video or a
 * share/collect dialog, or start playback with a play list built from the loaded rows. The
 * activity registers with the shared MusicPlayerManager in initView and initData, and unregisters
 * in onDestroy.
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

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.action.HandlerAction;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import app.aop.SingleClick;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.AddCollectionApi;
import com.lorvonia.asiamusic.http.request.GetPlayItAllDatasApi;
import com.lorvonia.asiamusic.http.request.RemoveCollectionApi;
import com.lorvonia.asiamusic.http.request.SongOfSingerApi;
import com.lorvonia.asiamusic.http.response.SongOfSingerBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.player.queue.PlayQueue;
import com.lorvonia.asiamusic.ui.adapter.Search_AudioAdapter;
import app.ui.dialog.SingerSongsShareDialog;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.app.music.util.ClickUtils;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.lorvonia.asiamusic.widget.XCollapsingToolbarLayout;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.bean.BaseAudioInfo;
import app.util2.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Call;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.callback.MainOptionListener;
import app.callback.SongOfSingerCallback;
import app.callback.SongOfSingerMsgCallback;
import app.callback.SongOfSingerPlayCallback;
import app.callback.SongOfSingerDialogListener;
import app.callback.SongOfSingerDialogCallback;
import app.callback.SongFavoriteDialogListener;

/**
 * 歌手歌曲列表
 */
@NBSInstrumented
public class SongOfSingerActivity extends AppActivity implements OnRefreshLoadMoreListener
        , MusicPlayerInfoListener, MusicPlayerEventListener {
    /**
     * Puts the singer id under the "singer_id" extra, which initData reads back; if the extra is
     * missing, the id read back is 0.
     */
    public static void start(Context context, long singerId) {
        Intent intent = new Intent(context, SongOfSingerActivity.class);
        intent.putExtra("singer_id", singerId);
        context.startActivity(intent);
    }

    /**
     * Passed as the last argument of startToMusicPlayer when a row is tapped.
     */
    public String tag = SongOfSingerActivity.class.getSimpleName();

    /**
     * Read from the intent in initData and sent with the song-list, play-all and add-to-collection
     * requests.
     */
    public long singerId;
    /**
     * Singer details from the latest successful response. It stays null until a load succeeds, and
     * while it is null a favorite click takes the add branch.
     */
    public VideoBean singerInfo;
    public RelativeLayout headerLayout;
    public XCollapsingToolbarLayout collapsingToolbar;
    public LinearLayout toolbarLayout;

    public TextView singerNameView;
    public TitleBar titleBar;
    public ImageView avatarView;
    public TextView songCountView;

    public TextDrawable playAllButton;
    public TextView favoriteView;
    public LinearLayout bottomBar;
    public TextView playModeView;
    public ImageView playModeIcon;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public Search_AudioAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.singer_music_list_activity;
    }

    /**
     * Absolute app-bar offset from the previous callback, so an unchanged offset returns early
     * without touching the toolbar or status bar.
     */
    public int lastOffset;
    /**
     * Distance the header can scroll before only the toolbar remains: header height minus toolbar
     * height, both measured in initView. For example, a 600px header and a 150px toolbar give 450.
     */
    public int scrollRange;

    @Override
    public void initView() {
        ImmersionBar config = getStatusBarConfig();
        boolean isDarkFont = false;
        float darkAlpha = 0.2f;
        config.statusBarDarkFont(isDarkFont, darkAlpha);
        config.init();
        setWindowEnable(true);

        singerNameView = findViewById(R.id.tv_singer_name);
        headerLayout = findViewById(R.id.ll_singer_about);
        avatarView = findViewById(R.id.iv_avatar);
        playAllButton = findViewById(R.id.playAll);
        songCountView = findViewById(R.id.tv_count);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_list);
        favoriteView = findViewById(R.id.favorite);
        bottomBar = findViewById(R.id.bottomBar);
        playModeView = findViewById(R.id.playMode);
        playModeIcon = findViewById(R.id.play_mode_img);

        // Shows the player's current mode icon at startup, without a toast.
        int playMode = MusicPlayerManager.getInstance().getPlayMode();
        int playModeRes = getPlayModeIcon(playMode, false);
        playModeIcon.setImageResource(playModeRes);

        // Only load-more is enabled, because pull-to-refresh is switched off here.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        collapsingToolbar = findViewById(R.id.toolbar_layout);
        titleBar = findViewById(R.id.title_bar);
        toolbarLayout = findViewById(R.id.toolbar_layout_ly);
        // A solid black background with alpha 0 starts the toolbar fully transparent; the offset
        // listener raises the alpha as the header collapses.
        toolbarLayout.setBackgroundColor(Color.parseColor("#000000"));
        toolbarLayout.getBackground().setAlpha(0);

        // The UNSPECIFIED spec lets the views report their natural height before layout runs, so
        // the minimum height, spacer height and scroll range can be set up front.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        toolbarLayout.measure(spec, spec);
        // The collapsing layout stops shrinking at the toolbar's height, so the title bar stays on
        // screen.
        collapsingToolbar.setMinimumHeight(toolbarLayout.getMeasuredHeight());

        View space = findViewById(R.id.space);
        ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
        // The spacer's height becomes the toolbar height plus 10dp, converted to pixels by
        // AppUtils.dpToPx.
        layoutParams.height = toolbarLayout.getMeasuredHeight() + AppUtils.dpToPx(this, 10.0f);

        headerLayout.measure(spec, spec);
        scrollRange = headerLayout.getMeasuredHeight() - toolbarLayout.getMeasuredHeight();

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is zero or negative as the bar collapses; abs turns it into a
                // positive scrolled distance comparable with scrollRange.
                verticalOffset = Math.abs(verticalOffset);
                if (lastOffset == verticalOffset) {
                    return;
                }
                float maxAlpha = 255f;
                // Alpha grows linearly with the scrolled share of scrollRange. For example, with a
                // scrollRange of 450 and an offset of 225, the result is 225 / 450 * 255 = 127.5,
                // which is applied as alpha 127.
                float percentage = (float) verticalOffset / scrollRange * maxAlpha;

                if (null != toolbarLayout && toolbarLayout.getBackground() != null) {
                    // mutate gives this view its own drawable state, so the alpha change does not
                    // reach other drawables that share the same state.
                    toolbarLayout.getBackground().mutate().setAlpha((int) percentage);
                }

                // At or past full collapse, the status bar config gets false and the back text
                // turns opaque white. Below that point it also gets false and the text colour 0,
                // which is fully transparent.
                if (verticalOffset >= scrollRange) {
                    titleBar.setLeftIcon(R.drawable.arrows_left_ic);
                    ImmersionBar config = getStatusBarConfig();
                    boolean isDarkFont = false;
                    float darkAlpha = 0.2f;
                    config.statusBarDarkFont(isDarkFont, darkAlpha);
                    config.init();
                    titleBar.getLeftView().setTextColor(0xffffffff);

                } else {
                    titleBar.setLeftIcon(R.drawable.arrows_left_ic);
                    ImmersionBar config = getStatusBarConfig();
                    boolean isDarkFont = false;
                    float darkAlpha = 0.2f;
                    config.statusBarDarkFont(isDarkFont, darkAlpha);
                    config.init();
                    titleBar.getLeftView().setTextColor(0);
                }
                // Saved so the next callback with the same offset returns early.
                lastOffset = verticalOffset;
            }
        });

        // Subscribes to play-mode events; the matching removal is in onDestroy.
        MusicPlayerManager.getInstance().addOnPlayerEventListener(this);
        // Clicks on these three views are routed to onClick.
        setOnClickListener(playAllButton, favoriteView, bottomBar);
    }

    @Override
    public void initData() {
        // Makes this activity the player's info listener, so the highlighted row follows the
        // playing track; onDestroy replaces it.
        MusicPlayerManager.getInstance().setPlayInfoListener(this);
        if (getIntent() != null) {
            singerId = getIntent().getLongExtra("singer_id", 0);
        }
        adapter = new Search_AudioAdapter(this);
        // The MV icon opens the video player with that row's video id.
        adapter.setOnChildClickListener(R.id.iv_mv, new BaseAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                VideoPlayerActivity.start(SongOfSingerActivity.this,
                        adapter.data.get(position).getVideo_id());
            }
        });

        // The action icon opens a dialog seeded with the row's name, favorite state, source type 1
        // and song id. Its listener receives the item and position so the dialog's result can
        // refer back to this row.
        adapter.setOnChildClickListener(R.id.iv_action, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {

                VideoBean item =
                        adapter.data.get(position);

                SingerSongsShareDialog shareDialog = new SingerSongsShareDialog(SongOfSingerActivity.this);
                shareDialog.titleView.setText(item.getName());
                shareDialog.setCollectState(item.getIs_favorites());
                shareDialog.sourceType = 1;
                shareDialog.songId = item.getId();
                shareDialog.addOnDismissListener(new SongOfSingerDialogListener(SongOfSingerActivity.this));
                shareDialog.addOnShowListener(new SongOfSingerDialogCallback(SongOfSingerActivity.this));
                shareDialog.listener = new SongFavoriteDialogListener(SongOfSingerActivity.this, item, position);
                shareDialog.show();
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // When ClickUtils.isFastClick(1000) returns true, the tap is dropped before any
                // selection or playback happens.
                if (ClickUtils.isFastClick(1000)) {
                    return;
                }
                adapter.setSelectedPosition(position);
                // The play list holds every loaded row and is built from the tapped position.
                startToMusicPlayer(adapter.data.get(position),
                        PlayQueue.getInstance().buildPlayList(adapter.data, position), tag);
            }
        });

        recyclerView.setAdapter(adapter);
        // Initial load, with no refresh, no load-more and no cursor, so the base callback's start
        // and end handling runs and the header gets filled in.
        loadSingerSongs(false, false, null);
    }


    /**
     * The flags select the mode: (false, false, null) is the initial load, (true, false, null) is
     * a refresh, and (false, true, id) loads the page after the row with that id. A null lastId
     * means the first page.
     */
    public final void loadSingerSongs(boolean isRefresh, final boolean isLoadMore, String lastId) {
        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(new SongOfSingerApi()
                .setSinger_id(singerId)
                .setLast_id(lastId)
        );

        httpRequest.request(new HttpCallback<HttpData<SongOfSingerBean>>(this) {

            @Override
            public void onStart(Call call) {
                // Only the initial load passes onStart to the base callback; refresh and load-more
                // rely on the refresh layout's own indicator.
                if (!isRefresh && !isLoadMore) {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                // Both finish calls are made, so whichever indicator is active gets cleared.
                if (isRefresh || isLoadMore) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    super.onEnd(call);
                }
            }

            @Override
            public void onSucceed(HttpData<SongOfSingerBean> data) {
                singerInfo = data.getData().getSingerInfo();
                if (singerInfo != null) {

                    // An is_favorites value of "1" shows the favorite label; any other value,
                    // including null, shows the follow label.
                    if ("1".equals(singerInfo.getIs_favorites())) {
                        favoriteView.setText(R.string.favorite);
                    } else {
                        favoriteView.setText(R.string.follow);
                    }
                }

                // The header is made visible on every successful response.
                headerLayout.setVisibility(View.VISIBLE);
                // Load-more appends the new page; a null or empty page marks both the adapter and
                // the refresh layout as having no more data.
                if (isLoadMore) {
                    adapter.addData(data.getData().getList());
                    if (data.getData().getList() == null || data.getData().getList().size() == 0) {
                        refreshLayout.finishLoadMore();
                        adapter.noMoreData = true;
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // Initial load and refresh replace the whole list, not append to it.
                    adapter.data = data.getData().getList();
                    adapter.notifyDataSetChanged();
                }

                if (lastId == null || isRefresh) {
                    // The count is wrapped in parentheses, so 42 becomes "(42)". It is updated
                    // only for the first page or a refresh.
                    songCountView.setText(new StringBuilder("(").append(data.getData().getCount()).append(")").toString());
                }

                // The name, left title and avatar are set only on the initial load, and only when
                // singer details came back.
                if (!isLoadMore && !isRefresh && singerInfo != null) {
                    singerNameView.setText(data.getData().getSingerInfo().getSinger_name());
                    titleBar.setLeftTitle(data.getData().getSingerInfo().getSinger_name());

                    // The avatar shows a placeholder while loading and an error image if loading
                    // fails, and is center-cropped into the view.
                    GlideApp.with(SongOfSingerActivity.this.getContext())
                            .load(data.getData().getSingerInfo().getSinger_avatar())
                            .placeholder(R.drawable.image_loading_ic)
                            .centerCrop()
                            .error(R.drawable.image_error_ic)
                            .into(avatarView);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the first page with no cursor.
        loadSingerSongs(true, false, null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The id of the last loaded item is the paging cursor
        StringBuilder idBuilder = new StringBuilder();
        // With no rows there is no last id to page from, so the indicator is closed right away.
        if (adapter.getItemCount() == 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        // The last row's id becomes the cursor; for example, id 1234 gives "1234".
        VideoBean lastItem = (VideoBean) adapter.getItem(adapter.getItemCount() - 1);
        idBuilder.append(lastItem.getId());
        idBuilder.append("");
        loadSingerSongs(false, true, idBuilder.toString());
    }


    /**
     * The icon and the display name both come from PlayQueue for the given mode; the name is shown
     * as a toast only when requested.
     */
    public final int getPlayModeIcon(int playMode, boolean isShowToast) {
        int playModeIcon = PlayQueue.getInstance().getPlayModeIcon(playMode);
        String modeName = PlayQueue.getInstance().getPlayModeName(this, playMode);
        if (isShowToast) {
            ToastUtils.show(modeName);
        }
        return playModeIcon;
    }

    /**
     * Modes below 0 are ignored, and so are calls made before the icon view exists. Modes 1, 0 and
     * 3 also set a label; any other mode changes only the icon.
     */
    public final synchronized void updatePlayMode(int playMode, boolean isShowToast) {
        if (playMode > -1 && playModeIcon != null) {
            int playModeRes = getPlayModeIcon(playMode, isShowToast);
            playModeIcon.setImageResource(playModeRes);
            if (playMode == 1) {
                playModeView.setText(R.string.oper_list_repeat);
            } else if (playMode == 0) {
                playModeView.setText(R.string.oper_list_random);
            } else if (playMode == 3) {
                playModeView.setText(R.string.oper_list_order);
            }
        }
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.bottomBar: {
                // Only asks the player to switch; the icon and label change later, through
                // onPlayModeChanged.
                MusicPlayerManager.getInstance().switchPlayMode();
                break;
            }
            case R.id.playAll: {
                PostRequest httpRequest = new PostRequest(this);
                // Requests the play-all data with from set to 4 and the singer id as a string;
                // SongOfSingerPlayCallback handles the response.
                httpRequest.api(new GetPlayItAllDatasApi()
                        .setFrom(4)
                        .setSinger_id(new StringBuilder("").append(singerId).toString())
                );
                httpRequest.request(new SongOfSingerPlayCallback(this, this));
                break;
            }
            case R.id.favorite: {
                // Removal uses the loaded singer details' id as the source id with type 3. Adding
                // uses the intent's singer id with type 3. Each request has its own callback
                // class.
                if (singerInfo != null && "1".equals(singerInfo.getIs_favorites())) {
                    BaseAudioInfo media_item = singerInfo;
                    PostRequest httpRequest = new PostRequest(this);
                    httpRequest.api(new RemoveCollectionApi()
                            .setSource_id(media_item.getId())
                            .setType(3l)
                    );
                    httpRequest.request(new SongOfSingerMsgCallback(this, this));
                } else {
                    String id2 = String.valueOf(singerId);
                    PostRequest httpRequest = new PostRequest(this);
                    httpRequest.api(new AddCollectionApi()
                            .setType(3)
                            .setId(id2)
                    );

                    httpRequest.request(new SongOfSingerCallback(this, this));
                }
                break;
            }
        }
    }

    @Override
    public void onPlayMusicInfo(BaseAudioInfo mediaItem, int playingIndex) {
        // Finds the playing track among the loaded rows by id through PlayQueue.indexOf and
        // highlights that row.
        long mediaId = mediaItem.getId();
        if (adapter != null) {
            int index = PlayQueue.getInstance().indexOf(adapter.data, mediaId);
            adapter.setSelectedPosition(index);
        }


        // Records the started track in recent plays, with 1 as the second argument.
        AppUtils.addToRecentPlay(mediaItem, 1);
    }

    @Override
    public void onPlayModeChanged(final int playMode, int oldMode, final boolean isShowToast) {
        // Posted through HandlerAction.HANDLER, so the view update runs on that handler's thread
        // rather than inside the player's callback.
        HandlerAction.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                updatePlayMode(playMode, isShowToast);
            }
        });

    }

    /**
     * No action is taken for these player events.
     */
    @Override
    public void onMusicPathInvalid(BaseAudioInfo mediaItem, int index) {

    }

    @Override
    public void onPlayerStateChanged(int index, String message) {
    }

    @Override
    public void onProgressChanged(long position, long duration, long animationPosition, int bufferPercentage) {
    }

    @Override
    public void onPrepared(long singerId) {
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations. The info listener is replaced by a MainOptionListener, so the
        // player no longer calls back into this finished activity.
        MusicPlayerManager.getInstance().removeOnPlayerEventListener(this);
        MusicPlayerManager.getInstance().setPlayInfoListener(new MainOptionListener(null));
        super.onDestroy();
    }
}
