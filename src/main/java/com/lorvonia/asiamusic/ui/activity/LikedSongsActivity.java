/*
 * Shows the user's liked songs from the server in a paged, pull-to-refresh list and lets them play
 * songs, play all, switch the play mode, remove a like or go to the add screen. Every onResume and
 * every pull-to-refresh calls loadSongs for the first page, which replaces videoList. Load-more
 * sends the last item's id so the next page is appended to that same list, which is the one the
 * adapter was built with. Row taps go through LikedSongsClickHandler either to playSongAt or to a
 * RemoveLikeDialog that calls removeSong. The activity registers as a player event listener in
 * initData and unregisters in onDestroy, so track changes redraw the matching row and mode changes
 * update the mode icon and label.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.player.queue.PlayQueue;
import app.callback.LikedSongsDeleteCallback;
import app.ui.dialog.LikeActionListener;
import app.ui.dialog.RemoveLikeDialog;
import com.app.music.util.ClickUtils;
import com.hjq.base.action.HandlerAction;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.bean.BaseAudioInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetCollectionApi;
import com.lorvonia.asiamusic.http.request.RemoveCollectionApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.LikedSongsAdapter;
import com.lorvonia.asiamusic.ui.scratch.widget.CustomDecoration;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;

/**
 * Of the MusicPlayerEventListener methods, only onPlayMusicInfo and onPlayModeChanged act on
 * player events; the others are left empty.
 */
@NBSInstrumented
public class LikedSongsActivity extends AppActivity implements MusicPlayerEventListener{

    /**
     * Passed to startToMusicPlayer and startPlayItAll as their last argument when playback starts
     * from this screen.
     */
    public static final String TAG = LikedSongsActivity.class.getSimpleName();


    public ImageView backButton;
    public LinearLayout addLayout;
    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public LikedSongsAdapter adapter;

    /**
     * The same list instance is handed to the adapter in initView, so rows change by editing this
     * list and then notifying the adapter; it also supplies the paging cursor and the items for
     * every play queue built here.
     */
    public List<VideoBean>videoList;

    public LinearLayout playAllLayout;

    public TextView countText;

    public LinearLayout shuffleLayout;
    public ImageView playModeIcon;
    public TextView playModeText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_liked_songs;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.img_back);
        addLayout = findViewById(R.id.layout_add_song);
        contentLayout = findViewById(R.id.layout_content);
        emptyLayout = findViewById(R.id.layout_empty);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 7 dp value in each of the first two positions of the decoration and 0 in the last
        // two.
        recyclerView.addItemDecoration(new CustomDecoration(
                AppUtils.dpToPx(this,7),
                AppUtils.dpToPx(this,7),
                0,
                0
        ));
        // Must exist before the adapter is built, because the adapter receives this reference
        // rather than a copy made later.
        videoList=new ArrayList<>();
        adapter = new LikedSongsAdapter(this,videoList);
        recyclerView.setAdapter(adapter);

        // Row actions: a tap plays from that row's position, and a remove tap asks for
        // confirmation before any request is sent.
        adapter.actionListener = new LikedSongsClickHandler(this) {
            public void playMusic(VideoBean item, int position){
                playSongAt(LikedSongsActivity.this, position);
            }

            public void removeFromLikedList(VideoBean item, int position){
                RemoveLikeDialog removeDialog = new RemoveLikeDialog(LikedSongsActivity.this);
                removeDialog.titleView.setText("");
                // Puts the song's name into the resource's format placeholder to build the
                // confirmation message.
                String message = String.format(getString(R.string.want_to_remove_this_music),item.getName());
                removeDialog.messageView.setText(message);
                String cancel = getString(R.string.button_cancel);
                removeDialog.cancelView.setText(cancel);
                String remove = getString(R.string.button_remove);
                removeDialog.removeView.setText(remove);
                removeDialog.actionListener = new LikeActionListener() {
                    @Override
                    public void remove() {
                        // Only the confirm button sends the removal request; cancel does nothing
                        // and the list stays as it is.
                        removeSong(LikedSongsActivity.this, item);
                    }

                    @Override
                    public void cancel() {

                    }
                };
                removeDialog.show();
            }
        };

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the first page (null cursor); with isShowToast true, the
                // refresh indicator is closed in onEnd instead of the base callback running.
                loadSongs(true,false,null);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the id of the last loaded song, as a string, as the cursor: if the last
                // row's id is 57, the request asks for the songs after "57".
                loadSongs(false,true,videoList.get(videoList.size()-1).getId()+"");
            }
        });

        // Looked up but not used further
        LinearLayout layout = findViewById(R.id.ll_ceiling_content);
        playAllLayout = findViewById(R.id.layout_play_it_all);
        countText = findViewById(R.id.text_count_songs);
        shuffleLayout = findViewById(R.id.layout_shuffle);
        playModeIcon = findViewById(R.id.img_play_mode);
        playModeText = findViewById(R.id.text_play_mode);
        // Only the icon is set from the current mode here, with no toast; the text label changes
        // later, when onPlayModeChanged arrives.
        int playMode = MusicPlayerManager.getInstance().getPlayMode();
        playModeIcon.setImageResource(getPlayModeIcon(playMode, false));
        // Taps on these four views all arrive in onClick.
        setOnClickListener(backButton,playAllLayout,shuffleLayout,addLayout);
    }

    @Override
    public void initData(){
        // Paired with the removal in onDestroy, so the manager never keeps calling a destroyed
        // screen.
        MusicPlayerManager.getInstance().addOnPlayerEventListener(this);
    }


    /**
     * Fetches one page of liked items of type 1. Calls pass (true,false,null) from onResume and
     * pull-to-refresh, or (false,true,lastId) from load-more. isLoadMore chooses between appending
     * and replacing the list. When either flag is set, the base callback's onStart and onEnd are
     * skipped and the refresh layout's own indicators are closed instead.
     */
    public final void loadSongs(boolean isShowToast,boolean isLoadMore, String lastId){
        PostRequest collectionRequest = new PostRequest(this);
        collectionRequest.api(new GetCollectionApi().setType(1).setLast_id(lastId));
        collectionRequest.request(new HttpCallback<HttpData<MediaBean>>(this) {
            @Override
            public void onSucceed(HttpData<MediaBean> mediaBeanHttpData) {
                // Appends a page; a null or empty page marks the end, so the footer is closed and
                // further load-more is turned off with setNoMoreData(true).
                if (isLoadMore) {
                    if(mediaBeanHttpData.getData().getList()!=null){
                        videoList.addAll(mediaBeanHttpData.getData().getList());
                    }
                    if(mediaBeanHttpData.getData().getList()==null
                            ||mediaBeanHttpData.getData().getList().size()==0){
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }
                }else{
                    // A first-page load clears the list first, so the list equals exactly that
                    // page, then shows either the empty layout or the content layout depending on
                    // whether any song came back.
                    videoList.clear();
                    videoList.addAll(mediaBeanHttpData.getData().getList());
                    if(videoList.size()==0){
                        emptyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }else{
                        emptyLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Shows the server's total in parentheses, not the number of rows loaded: with a
                // total of 42 and 20 rows on screen, the label reads "(42)".
                StringBuilder countBuilder = new StringBuilder("(");
                countBuilder.append(mediaBeanHttpData.getData().getTotal());
                countBuilder.append(")");
                countText.setText(countBuilder.toString());
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onStart(Call call) {
                // The base onStart runs only for a load with neither flag set; refresh and
                // load-more rely on the pull layout's own indicator.
                if(!isShowToast&&!isLoadMore){
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
               // Closes both the refresh and the load-more indicators whichever one started, so
               // neither stays spinning after a success or a failure.
               if(isShowToast||isLoadMore){
                   refreshLayout.finishRefresh();
                   refreshLayout.finishLoadMore();
               }else{
                   super.onEnd(call);
               }
            }
        });
    }

    /**
     * Static, so the confirm listener passes the activity in explicitly; the request carries the
     * item's id, its source_id and type 1L, and LikedSongsDeleteCallback handles the reply,
     * getting the activity for both of its parameters.
     */
    public static void removeSong(LikedSongsActivity activity, VideoBean videoBean){
        PostRequest httpRequest = new PostRequest(activity);
        httpRequest.api(
                new RemoveCollectionApi()
                        .setId(videoBean.getId())
                        .setSource_id(videoBean.getSource_id())
                        .setType(1L));
        httpRequest.request(new LikedSongsDeleteCallback(activity,activity));
    }

    /**
     * Both the icon and the mode name come from PlayQueue; the name is shown as a toast only when
     * showToast is true, and the icon resource id is returned either way.
     */
    public final int getPlayModeIcon(int playMode, boolean showToast) {
        final int icon = PlayQueue.getInstance().getPlayModeIcon(playMode);
        final String modeName = PlayQueue.getInstance().getPlayModeName(this, playMode);

        if(showToast){
            ToastUtils.show(modeName);
        }
        return icon;
    }


    /**
     * Runs only when ClickUtils.isFastClick(1000) returns false. It redraws the tapped row, then
     * starts the player with that song and a queue that PlayQueue builds from the whole loaded
     * list and the tapped position.
     */
    public static void playSongAt(LikedSongsActivity activity, int position) {
        if (!ClickUtils.isFastClick(1000)) {
            // 更新列表
            activity.adapter.notifyItemChanged(position);
            // 播放当前的歌曲
            activity.startToMusicPlayer(
                    activity.videoList.get(position),
                    PlayQueue.getInstance().buildPlayList(activity.videoList, position),
                    TAG);
        }
    }



    @Override
    public void onPrepared(long songId) {

    }

    @Override
    public void onPlayerStateChanged(int state, String song) {

    }

    @Override
    public void onPlayMusicInfo(BaseAudioInfo item, int method) {
        // Finds the row of the reported song by id in the loaded list and redraws it; adapter is
        // null until initView has run, hence the check. The item is then passed to
        // AppUtils.addToRecentPlay with 0.
        long id = item.getId();
        if (adapter != null) {
            int i = PlayQueue.getInstance().indexOf(videoList,id);
            adapter.notifyItemChanged(i);
        }
        AppUtils.addToRecentPlay(item, 0);
    }

    @Override
    public void onProgressChanged(long progress, long total, long buffered, int percent) {

    }

    @Override
    public void onPlayModeChanged(int playMode, int method, boolean showToast) {
        // Posts the view update through HandlerAction.HANDLER instead of changing views directly
        // inside the player callback.
        HandlerAction.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                updatePlayMode(playMode, showToast);
            }
        });
    }

    /**
     * Ignores negative modes and calls made before playModeIcon is bound. Modes 1, 0 and 3 set the
     * shuffle, sequence and repeat-one labels; any other mode, such as 2, changes the icon but
     * leaves the label as it was.
     */
    public final synchronized void updatePlayMode(int playMode, boolean showToast) {
        if (playMode > -1 && playModeIcon != null) {
            playModeIcon.setImageResource(getPlayModeIcon(playMode, showToast));
            if(playMode==1){
                playModeText.setText(R.string.shuffle);
            }else if(playMode==0){
                playModeText.setText(R.string.sequence);
            }else if(playMode==3){
                playModeText.setText(R.string.repeat_one);
            }

        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.img_back){
            finish();
        }else if(view.getId()==R.id.layout_play_it_all){
            // Play-all does nothing while no song is loaded.
            if(videoList.size()>0){
                startPlayItAll(videoList,TAG);
            }
        }else if(view.getId()==R.id.layout_shuffle){
            // The manager switches the mode; the icon and label follow only when it reports back
            // through onPlayModeChanged.
            MusicPlayerManager.getInstance().switchPlayMode();
        }else if(view.getId()==R.id.layout_add_song){
            Intent intent = new Intent(this, AddSongOrVideoActivity.class);
            // The "type" extra with the value "song" is passed to the add screen.
            intent.putExtra("type","song");
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, so changes made while this screen was hidden
        // appear without a manual pull.
        loadSongs(true,false,null);
    }

    @Override
    public void onMusicPathInvalid(BaseAudioInfo mediaItem, int is_add) {

    }

    /** The adapter's listener: its row taps reach this screen through activity. */
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no player event reaches this screen's views after
        // it is torn down.
        MusicPlayerManager.getInstance().removeOnPlayerEventListener(this);
        super.onDestroy();
    }

    /**
     * Keeps a reference to the activity; initView subclasses it anonymously to supply the row's
     * play and remove actions.
     */
    public static class LikedSongsClickHandler implements LikedSongsAdapter.ActionListener {
        public final LikedSongsActivity activity;

        public LikedSongsClickHandler(LikedSongsActivity activity) {
            this.activity = activity;
        }
    }
}
