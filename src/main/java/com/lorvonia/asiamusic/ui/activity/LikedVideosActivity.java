/*
 * Shows the user's liked videos in a paged, pull-to-refresh list. Every onResume and every
 * pull-to-refresh calls loadVideos for the first page, which replaces videoList; load-more sends
 * the last item's id and appends the next page. After each successful load, adapter.data is
 * pointed at videoList, so the adapter and the activity share one list. A row tap opens
 * VideoPlayerActivity. The more button opens SingerSongsShareDialog, and the remove button opens a
 * confirmation dialog whose confirm calls removeVideo.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.LikedVideoDialogListener;
import app.callback.LikedVideosCancelCallback;
import app.callback.LikedVideosDialogCallback;
import app.callback.LikedVideosRefreshCallback;
import app.ui.dialog.LikeActionListener;
import app.ui.dialog.RemoveLikeDialog;
import app.ui.dialog.SingerSongsShareDialog;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetCollectionApi;
import com.lorvonia.asiamusic.http.request.RemoveCollectionApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.LikedVideosAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.ui.scratch.widget.CustomDecoration;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;

/**
 * Unlike the liked-songs screen, it does not listen to player events; its only external work is
 * the collection requests and the dialogs.
 */
@NBSInstrumented
public class LikedVideosActivity extends AppActivity {

    public ImageView backButton;
    public LinearLayout addLayout;
    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public LikedVideosAdapter adapter;

    /**
     * Owned here and given to the adapter after every load; the remove handler reads this list
     * while the other handlers read adapter.data, which is the same object once a load has
     * finished.
     */
    public List<VideoBean>videoList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_liked_videos;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.img_back);
        addLayout = findViewById(R.id.layout_add_video);
        contentLayout = findViewById(R.id.layout_content);
        emptyLayout = findViewById(R.id.layout_empty);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(
                AppUtils.dpToPx(this,10),
                AppUtils.dpToPx(this,10),
                0,
                0
        ));
        videoList=new ArrayList<>();
        // Built without data; its list is assigned in onSucceed of loadVideos.
        adapter = new LikedVideosAdapter(this);

        adapter.setOnChildClickListener(R.id.img_more,new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView listView, View itemView, int position) {
                // Opens the share dialog for the tapped video, passing its name, favourite state,
                // source type 2 and id.
                VideoBean videoBean = adapter.data.get(position);
                SingerSongsShareDialog shareDialog = new SingerSongsShareDialog(LikedVideosActivity.this);
                String title = videoBean.getName();
                shareDialog.titleView.setText(title);
                shareDialog.setCollectState(videoBean.getIs_favorites());
                shareDialog.sourceType = 2;
                shareDialog.songId = videoBean.getId();
                // The dismiss and show callbacks and the dialog listener all receive this
                // activity; the listener also gets the row position and item so it can act on that
                // row.
                shareDialog.addOnDismissListener(new LikedVideosCancelCallback(LikedVideosActivity.this));
                shareDialog.addOnShowListener(new LikedVideosDialogCallback(LikedVideosActivity.this));
                shareDialog.listener = new LikedVideoDialogListener(LikedVideosActivity.this, position, videoBean);
                shareDialog.show();
            }
        });

        adapter.setOnChildClickListener(R.id.img_remove,new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView listView, View itemView, int position) {
                VideoBean videoBean = videoList.get(position);
                RemoveLikeDialog removeDialog = new RemoveLikeDialog(LikedVideosActivity.this);
                removeDialog.titleView.setText("");
                // Puts the video's name into the resource's format placeholder to build the
                // confirmation message.
                String message = String.format(getString(R.string.want_to_remove_this_video),videoBean.getName());
                removeDialog.messageView.setText(message);
                String cancel = getString(R.string.button_cancel);
                removeDialog.cancelView.setText(cancel);
                String remove = getString(R.string.button_remove);
                removeDialog.removeView.setText(remove);
                removeDialog.actionListener = new LikeActionListener() {
                    @Override
                    public void remove() {
                        // Only the confirm button sends the removal request; cancel leaves the
                        // list unchanged.
                        removeVideo(LikedVideosActivity.this, videoBean);
                    }

                    @Override
                    public void cancel() {

                    }
                };
                removeDialog.show();
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView listView, View itemView, int position) {
                // The player is started with the item's source_id converted to a string, not with
                // the collection row's id.
                VideoPlayerActivity.start(LikedVideosActivity.this,(adapter.data.get(position).getSource_id())+"");
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the first page; the refresh indicator is closed in
                // onEnd.
                loadVideos(true,false,null);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The last loaded video's id, as a string, is the cursor for the next page: a last
                // id of 31 sends "31".
                loadVideos(false,true,videoList.get(videoList.size()-1).getId()+"");
            }
        });
        // Only back and add are routed to onClick; row buttons go through the adapter's child
        // listeners.
        setOnClickListener(backButton,addLayout);
    }

    /**
     * Left empty because loading starts in onResume instead.
     */
    @Override
    public void initData() {

    }

    /**
     * Same paging flow as the liked-songs screen but for type 2. It sets no count label, and it
     * points adapter.data at videoList after every success. Calls pass (true,false,null) to
     * refresh or (false,true,lastId) to load more.
     */
    public final void loadVideos(boolean isShowToast,boolean isLoadMore, String lastId){
        PostRequest collectionRequest = new PostRequest(this);
        collectionRequest.api(new GetCollectionApi().setType(2).setLast_id(lastId));
        collectionRequest.request(new HttpCallback<HttpData<MediaBean>>(this) {
            @Override
            public void onSucceed(HttpData<MediaBean> data) {
                HttpData<MediaBean> mediaBeanHttpData = (HttpData<MediaBean>)data;
                // Appends a page; a null or empty page turns off further load-more and closes the
                // footer.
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
                    // A first-page load replaces the list and shows either the empty layout or the
                    // content layout depending on whether any video came back.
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
                // The adapter shows the whole loaded list, not only the last page
                adapter.data = videoList;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart(Call call) {
                // The base onStart runs only for a load with neither flag set; refresh and
                // load-more use the pull layout's own indicator.
                if(!isShowToast&&!isLoadMore){
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                // Closes both indicators for refresh and load-more, so neither is left running
                // after success or failure.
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
     * Static helper used by the confirm listener; it sends the item's id, its source_id and type
     * 2L, and the reply is handled by LikedVideosRefreshCallback, which gets the activity for both
     * of its parameters.
     */
    public static void removeVideo(LikedVideosActivity activity, VideoBean videoBean){
        PostRequest httpRequest = new PostRequest(activity);
        httpRequest.api(
                new RemoveCollectionApi()
                        .setId(videoBean.getId())
                        .setSource_id(videoBean.getSource_id())
                        .setType(2L));
        httpRequest.request(new LikedVideosRefreshCallback(activity,activity));
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.img_back){
            finish();
        }else if(view.getId()==R.id.layout_add_video){
            Intent intent = new Intent(this, AddSongOrVideoActivity.class);
            // The "type" extra with the value "video" is passed to the add screen.
            intent.putExtra("type","video");
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, so videos added on the add screen appear when
        // the user comes back.
        loadVideos(true,false,null);
    }
}
