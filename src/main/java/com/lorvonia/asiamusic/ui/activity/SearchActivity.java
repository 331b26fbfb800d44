/*
 * Runs the search screen: pressing the keyboard's search action posts a SearchApi request with the
 * typed keyword, and applySearchResult fills the singer, audio and video sections from the
 * returned SearchResultBean. It also appends the response's recommended items to the recent list.
 * Each section adapter is created on the first non-empty result and reused afterward, with only
 * its data replaced. Recent-list taps dispatch on the item's music type to the music player, the
 * video player or a singer's song list. The activity registers itself as the player's info
 * listener in initView, so the playing audio row stays highlighted, and swaps in a
 * MainOptionListener in onDestroy.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.action.KeyboardAction;
import app.aop.SingleClick;
import app.report.SoftKeyboardObserver;
import com.lorvonia.asiamusic.player.queue.PlayQueue;
import com.app.music.util.ClickUtils;
import app.callback.MainOptionListener;
import app.callback.SearchItemClickListener2;
import app.callback.SearchItemClickListener;
import app.callback.SearchResultCallback;
import app.callback.SearchShareClickListener;
import app.callback.SearchVideoClickListener;
import app.callback.SearchVideoPlayClickListener;
import app.callback.ShareItemClickListener;
import app.util2.AppUtils;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.manager.MusicPlayerManager;

import com.hjq.widget.view.ClearEditText;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.SearchApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.SearchResultBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.RecentlyCommonAdapter;
import com.lorvonia.asiamusic.ui.adapter.Search_AudioAdapter;
import com.lorvonia.asiamusic.ui.adapter.Search_SingerAdapter;
import com.lorvonia.asiamusic.ui.adapter.Search_VideoAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.hjq.http.request.PostRequest;

/**
 * Search screen: a list of recent entries, and search results split into singer, audio and video
 * sections. Method onPlayMusicInfo(item, position) is the MusicPlayerInfoListener callback.
 */
@NBSInstrumented
public class SearchActivity extends AppActivity implements KeyboardAction, SoftKeyboardObserver.KeyboardVisibilityListener, MusicPlayerInfoListener {
    /**
     * Passed as the source tag to startToMusicPlayer and startPlayItAll whenever playback starts
     * from this screen.
     */
    public String simpleName = SearchActivity.class.getSimpleName();

    /**
     * 空布局
     */
    public RelativeLayout emptyLayout;
    /**
     * 未搜索到
     */
    public RelativeLayout noResultLayout;


    /**
     * 输入法显示中
     */
    public void showKeyboard(View view) {
        // These three overrides only delegate to the KeyboardAction defaults, so behavior is the
        // interface's own.
        KeyboardAction.super.showKeyboard(view);
    }

    /**
     * 输入法隐藏中
     */
    public void hideKeyboard(View view) {
        KeyboardAction.super.hideKeyboard(view);
    }

    /**
     * 切换输入法的显示和隐藏
     */
    public void toggleSoftInput(View view) {
        KeyboardAction.super.toggleSoftInput(view);
    }

    /**
     * Empty: keyboard open and close reports sent to this listener change nothing on the screen.
     */
    @Override
    public void onKeyboardOpened(int keyboardHeight) {
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    public ClearEditText searchInput;        //输入框

    /**
     * 近期内容列表
     */
    public RecyclerView recentRecyclerView;
    public RecentlyCommonAdapter recentAdapter;          //近期内容列表适配器
    /**
     * Recommended results are appended here and never cleared in this class, so repeated searches
     * make the recent list grow.
     */
    public List<VideoBean> recentList;

    /**
     * ===========搜索结果界面
     * 歌手相关
     */
    public ConstraintLayout singerContainer;            //歌手类型列表容器
    public RecyclerView singerRecycler;                 //歌手数据列表
    /**
     * Stays null until the first search that returns singers; applySearchResult then creates it
     * and sets it on singerRecycler.
     */
    public Search_SingerAdapter singerAdapter;             //歌手类型适配器

    /**
     * 视频相关
     */
    public ConstraintLayout videoContainer;         //视频类型列表容器
    public RecyclerView videoRecycler;              //视频数据列表
    public Search_VideoAdapter videoAdapter;           //视频类型适配器

    /**
     * 音频相关
     */
    public ConstraintLayout audioContainer;         //音频类型列表容器
    /**
     * Shows the total reported in the audio MediaBean, in parentheses, rather than the size of the
     * returned list.
     */
    public TextView audioCountText;                //音频数量文本
    public RecyclerView audioRecycler;              //音频数据列表
    /**
     * Null until the first non-empty audio result; onClick and onPlayMusicInfo check for null,
     * while playAudioAt expects it to exist.
     */
    public Search_AudioAdapter audioAdapter;           //音频类型适配器

    @Override
    public void initView() {
        setWindowEnable(true);

        emptyLayout = findViewById(R.id.rl_empty);
        noResultLayout = findViewById(R.id.rl_noResult);

        recentRecyclerView = findViewById(R.id.rv_recent);
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        recentList = new ArrayList<>();
        recentAdapter = new RecentlyCommonAdapter(SearchActivity.this, recentList);
        recentRecyclerView.setAdapter(recentAdapter);


        //内容显示
        searchInput = findViewById(R.id.ed_searchContent);

        LinearLayout backLayout = findViewById(R.id.ll_randomRegion_Search);
        TextView playAllText = findViewById(R.id.tv_note_noResult);

        /**
         * ===========视频搜索结果界面控件初始化
         * 歌手相关
         */
        //容器
        singerContainer = findViewById(R.id.constraintLayout);
        //歌手数据列表
        singerRecycler = findViewById(R.id.singerRecycler);

        /**
         * 视频相关
         */
        //容器
        videoContainer = findViewById(R.id.constraintLayout_video);
        //视频数据列表
        videoRecycler = findViewById(R.id.videoRecycler);

        /**
         * 音频相关
         */
        //容器
        audioContainer = findViewById(R.id.constraintLayout_director);
        //音频数量文本
        audioCountText = findViewById(R.id.directorsText);
        //音频数据列表
        audioRecycler = findViewById(R.id.directorsRecycler);

        //输入监听
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; it returns true even when the input is empty,
                // so the event is consumed without a request. Other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input is ignored and the keyboard stays open; otherwise the keyboard
                    // is hidden before the request goes out.
                    if (!AppUtils.isTextEmpty(searchInput)) {
                        hideKeyboard(searchInput);
                        //输入内容/关键字
                        String keyword = searchInput.getText().toString();
                        SearchActivity.this.requestSearch(keyword);
                    }

                    return true;
                }
                return false;
            }
        });

        //监听输入法弹出和关闭
        new SoftKeyboardObserver(this).keyboardVisibilityListener = this;

        // Makes onPlayMusicInfo receive player updates; onDestroy replaces this listener.
        MusicPlayerManager.getInstance().setPlayInfoListener(this);

        //弹出输入法
        postDelayed(new Runnable() {
            @Override
            public void run() {
                searchInput.requestFocus();
                showKeyboard(searchInput);
            }
        }, 500L);

        //btn监听
        setOnClickListener(R.id.ll_close, R.id.tv_play_all);

        setOnClickListener(singerContainer);

        /*---------------------------最近搜索内容点击播放-----------------------------*/
        recentAdapter.listener = new RecentlyCommonAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // Music type "1" is music, "2" is video and "3" is a singer; any other value does
                // nothing.
                VideoBean videoBean = recentList.get(position);

                //点击的是音乐
                if (Objects.equals(videoBean.getMusic_type(), "1")) {
                    // Taps that ClickUtils.isFastClick(1000) flags are dropped; the return below
                    // still runs, so a fast second tap does nothing.
                    if (!ClickUtils.isFastClick(1000)) {
                        VideoBean clickedBean = recentList.get(position);
                        // 只把音乐类型的条目放入播放列表
                        ArrayList<VideoBean> musicList = new ArrayList<>();
                        int playIndex = 0;
                        if (recentList != null) {
                            for (int i = 0; i < recentList.size(); i++) {
                                if ("1".equals(recentList.get(i).getMusic_type())) {
                                    musicList.add(recentList.get(i));
                                }
                            }
                        }
                        for (int i = 0; i < musicList.size(); i++) {
                            // Matching is by id, and the first match wins; playIndex stays 0 if no
                            // id matches.
                            if (clickedBean.getId() == musicList.get(i).getId()) {
                                playIndex = i;
                                break;
                            }
                        }
                        startToMusicPlayer(clickedBean, PlayQueue.getInstance().buildPlayList(musicList, playIndex), simpleName);
                    }
                    return;
                }
                //点击的是视频
                if (Objects.equals(videoBean.getMusic_type(), "2")) {
                    // Videos open by id, passed as a string.
                    VideoPlayerActivity.start(SearchActivity.this, String.valueOf(videoBean.getId()));
                    return;
                }
                //点击的是歌手
                if (Objects.equals(videoBean.getMusic_type(), "3")) {
                    // Singers open by source_id, not by id.
                    SongOfSingerActivity.start(SearchActivity.this, videoBean.getSource_id());
                }
            }

            @Override
            public void onPlayClick(int position) {
                // The play button on a recent item opens the share dialog with its share URL
                // instead of starting playback.
                BaseAudioInfo item = recentList.get(position);
                showShareDialog(item.getShare_url(), false);
            }
        };
    }

    @Override
    public void initData() {
    }

    /**
     * 点击事件
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                onBackPressed();
                break;
            case R.id.tv_play_all:
                //播放全部
                if (this.audioAdapter != null) {
                    if (this.audioAdapter.data != null && this.audioAdapter.data.size() > 0) {
                        startPlayItAll(this.audioAdapter.data, simpleName);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * =======================请求数据==========================
     */
    private void requestSearch(String keyword) {
        PostRequest searchRequest = new PostRequest(this);
        searchRequest.api(new SearchApi()
                .setKeyword(keyword));
        // The response is handled by SearchResultCallback, which receives this activity twice.
        searchRequest.request(new SearchResultCallback(this, this));
    }

    /**
     * 显示搜索结果
     */
    public static void applySearchResult(SearchActivity activity, SearchResultBean searchResultBean) {
        // getAudio() and getVideo() are dereferenced before any check, so the bean must carry both
        // objects; only their inner lists and the singer and recommend lists are null-checked.
        List<VideoBean> singerResults = searchResultBean.getSinger();
        List<VideoBean> audioResults = searchResultBean.getAudio().getList();
        List<VideoBean> videoResults = searchResultBean.getVideo().getList();
        List<VideoBean> recommendResults = searchResultBean.getRecommen();

        // The empty-state layout is hidden on every result, including one with no matches, which
        // shows noResultLayout instead.
        activity.emptyLayout.setVisibility(View.GONE);
        /*-----------------歌手---------------------*/
        if (singerResults == null || singerResults.size() == 0) {
            //隐藏数据容器
            activity.singerContainer.setVisibility(View.GONE);
        } else {
            activity.singerContainer.setVisibility(View.VISIBLE);

            // Listeners are attached only when the adapter is created; later searches reach the
            // branch below only to swap data.
            if (activity.singerAdapter == null) {
                activity.singerAdapter = new Search_SingerAdapter(activity);
                activity.singerAdapter.setOnItemClickListener(new SearchItemClickListener(activity));
                activity.singerRecycler.setAdapter(activity.singerAdapter);
            }
            // Results replace the previous data, unlike the recent list, which accumulates.
            activity.singerAdapter.data = singerResults;
            activity.singerAdapter.notifyDataSetChanged();
        }
        /*-----------------歌手---------------------*/

        /*---------------------单曲----------------------*/
        if (audioResults == null || audioResults.size() == 0) {
            //隐藏数据容器
            activity.audioContainer.setVisibility(View.GONE);
        } else {
            activity.audioContainer.setVisibility(View.VISIBLE);

            MediaBean audioMediaBean = searchResultBean.getAudio();
            activity.audioCountText.setText("(" + audioMediaBean.getTotal() + ")");

            // On creation, the more-actions icon opens sharing, the comment container goes to
            // SearchVideoPlayClickListener, and a row tap goes to SearchItemClickListener2.
            if (activity.audioAdapter == null) {
                activity.audioAdapter = new Search_AudioAdapter(activity);
                activity.audioAdapter.setOnChildClickListener(R.id.iv_moreActions, new SearchShareClickListener(activity));
                activity.audioAdapter.setOnChildClickListener(R.id.ll_commentContainer, new SearchVideoPlayClickListener(activity));
                activity.audioAdapter.setOnItemClickListener(new SearchItemClickListener2(activity));
                activity.audioRecycler.setAdapter(activity.audioAdapter);
            }
            activity.audioAdapter.data = audioResults;
            activity.audioAdapter.notifyDataSetChanged();
        }
        /*---------------------单曲----------------------*/

        /*---------------------视频----------------------*/
        if (videoResults == null || videoResults.size() == 0) {
            //隐藏数据容器
            activity.videoContainer.setVisibility(View.GONE);
        } else {
            activity.videoContainer.setVisibility(View.VISIBLE);

            MediaBean videoMediaBean = searchResultBean.getVideo();
            activity.showVideos(videoResults);
        }
        /*---------------------视频----------------------*/

        /*----------------------推荐内容加入近期内容列表----------------------*/
        if (recommendResults != null && recommendResults.size() > 0) {
            activity.recentList.addAll(recommendResults);
            activity.recentAdapter.notifyDataSetChanged();
        }

        // The no-result view shows only when singer, audio and video are all null or empty;
        // recommendations do not count. Example: 0 singers, 0 audio and 0 videos with 5
        // recommendations still shows it.
        if ((singerResults == null || singerResults.size() == 0)
                && (audioResults == null || audioResults.size() == 0)
                && (videoResults == null || videoResults.size() == 0)) {
            activity.noResultLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noResultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayMusicInfo(BaseAudioInfo item, int position) {
        // Looks up the reported item's id in the current audio results through PlayQueue.indexOf
        // and selects that row; the recent-play record is written even when no audio list exists.
        long clickedItemID = item.getId();

        if (audioAdapter != null) {
            List<VideoBean> videoBeans = audioAdapter.data;
            PlayQueue playQueueManager = PlayQueue.getInstance();
            int toItems = playQueueManager.indexOf(videoBeans, clickedItemID);
            this.audioAdapter.setSelectedPosition(toItems);
        }

        AppUtils.addToRecentPlay(item, 0);
    }

    /**
     * Requires audioAdapter to exist and position to be within its data. The tapped row is
     * selected and playback starts with the full audio result list as the queue, beginning at
     * position. Fast repeated taps are dropped before anything changes.
     */
    public static void playAudioAt(SearchActivity activity, int position) {
        if (ClickUtils.isFastClick(1000)) {
            return;
        }
        activity.audioAdapter.setSelectedPosition(position);
        activity.startToMusicPlayer(
                activity.audioAdapter.data.get(position),
                PlayQueue.getInstance().buildPlayList(activity.audioAdapter.data, position),
                activity.simpleName
        );
    }

    /*--------------------视频相关处理---------------------*/
    public final void showVideos(List<VideoBean> videos) {
        // The adapter is created on the first call with its more-icon share listener and row
        // listener, and later calls only swap data.
        if (videoAdapter == null) {
            videoAdapter = new Search_VideoAdapter(this);
            videoAdapter.setOnChildClickListener(R.id.iv_videoMore_search, new ShareItemClickListener(this));
            videoAdapter.setOnItemClickListener(new SearchVideoClickListener(this));
            videoRecycler.setAdapter(videoAdapter);
        }

        videoAdapter.data = videos;
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Each lifecycle override brackets the super call with networkbench agent calls that use this
     * class name.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SearchActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SearchActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SearchActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SearchActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SearchActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        // Replaces this activity as the player info listener before it is destroyed, so player
        // updates go to a MainOptionListener with a null argument instead.
        MusicPlayerManager.getInstance().setPlayInfoListener(new MainOptionListener(null));
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent kev) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SearchActivity.class.getName());
        return super.onKeyDown(keyCode, kev);
    }
}
