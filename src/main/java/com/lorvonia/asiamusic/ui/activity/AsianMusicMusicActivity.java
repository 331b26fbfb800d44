/*
 * Shows one column's tracks as a list under a banner, with play-all, play-mode and sort controls
 * and a search box. initView finds the views and sets up several pieces: the scroll-driven swap
 * between a top bar and a sticky bar, the banner, the search action, refresh and load-more, and
 * the first play-mode icons. initData registers the activity with the shared MusicPlayerManager,
 * reads the column from the intent, fills the banner and requests the first page. requestData
 * fills videos, which the adapter shows, and updates both count labels. Play-mode changes come
 * back through onPlayModeChanged, which is posted to a handler before updateSortView redraws both
 * bars; onDestroy removes the player listener.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.action.KeyboardAction;
import com.lorvonia.asiamusic.player.queue.PlayQueue;
import app.report.SoftKeyboardObserver;
import app.callback.AsianMusicSearchCallback;
import app.ui.dialog.ChooseSortDialog;
import app.ui.dialog.SortListener;
import com.app.music.util.ClickUtils;
import app.util.Helpers;
import com.hjq.base.action.HandlerAction;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.bean.BaseAudioInfo;
import app.util2.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.widget.view.ClearEditText;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetColumnDatasApi;
import com.lorvonia.asiamusic.http.request.SearchApi;
import com.lorvonia.asiamusic.http.response.BannerBean;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.SearchResultBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.AsiaMusicMusicAdapter;
import com.lorvonia.asiamusic.ui.adapter.BannerVPAdapter;
import com.lorvonia.asiamusic.ui.scratch.widget.CustomDecoration;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@NBSInstrumented
public class AsianMusicMusicActivity extends AppActivity implements KeyboardAction,
        SoftKeyboardObserver.KeyboardVisibilityListener, MusicPlayerEventListener {

    public static final String TAG = AsianMusicMusicActivity.class.getSimpleName();

    public ImageView backButton;
    public TextView titleView;
    public ClearEditText searchInput;
    public LinearLayout searchButton;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AsiaMusicMusicAdapter adapter;
    public String columnName;
    public int columnId;
    /**
     * Shared with the adapter through a cast to ArrayList in initView. Positions used by playMusic
     * and onPlayMusicInfo are indexes into this list.
     */
    public List<VideoBean> videos;

    //scroll view
    public NestedScrollView scrollView;
    public LinearLayout stickyPlayBar;
    public LinearLayout playAllButton;
    public TextView countTop;
    public LinearLayout shuffleButton;
    public ImageView sortIconTop;
    public TextView sortTextTop;

    public LinearLayout topBar;
    public LinearLayout playAllBottomButton;
    public TextView countBottom;
    public LinearLayout sortButton;
    public ImageView sortIconBottom;
    public TextView sortTextBottom;
    /**
     * Set only by the sort dialog's callback. Its int default of 0 is what the dialog preselects
     * the first time.
     */
    public int sortMode;
    public String sortName;

    //banner pager
    public BannerViewPager<BannerBean> mBannerPager;
    public ArrayList<BannerBean> bannerList = new ArrayList<>();

    /**
     * Static bridge: it calls onSearchDone and does not pass bean on.
     */
    public static void showSearchResult(AsianMusicMusicActivity activity, SearchResultBean bean) {
        activity.onSearchDone();
    }

    /**
     * Static bridge reached from the runnable posted in onPlayModeChanged; eventType is not passed
     * on to updateSortView.
     */
    public static void applySortChange(AsianMusicMusicActivity activity, int sortMode, int eventType, boolean hasToast) {
        activity.updateSortView(sortMode, hasToast);
    }

    /**
     * 播放列表中指定位置的音乐
     */
    public static void playMusic(AsianMusicMusicActivity activity, int groupIndex) {
        // Playback goes ahead only when ClickUtils.isFastClick(1000) returns false, so a rapid
        // second tap does not start the player again.
        if (!ClickUtils.isFastClick(1000)) {
            activity.adapter.notifyItemChanged(groupIndex);
            // The play queue is built from the whole videos list with groupIndex as its position,
            // so groupIndex must be a valid index into videos.
            activity.startToMusicPlayer(activity.videos.get(groupIndex), PlayQueue.getInstance().buildPlayList(activity.videos, groupIndex), TAG);
        }
    }

    /**
     * Always requests with a null last id, whatever lastId it is given, so a refresh reloads from
     * the first page.
     */
    public static void refreshData(AsianMusicMusicActivity activity, boolean refresh, boolean loadMore, String lastId) {
        activity.requestData(refresh, loadMore, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_asia_music;
    }

    @Override
    public void initView() {

        backButton = findViewById(R.id.iv_toolbar_back);
        titleView = findViewById(R.id.tv_toolbar_title);
        searchInput = findViewById(R.id.et_search_input);
        searchButton = findViewById(R.id.bt_search);


        scrollView = findViewById(R.id.scroll_view);
        //sticky bar
        stickyPlayBar = findViewById(R.id.layout_playall_sticky);
        playAllButton = findViewById(R.id.bt_play_all);
        countTop = findViewById(R.id.tv_count_top);
        shuffleButton = findViewById(R.id.bt_shuffle);
        sortIconTop = findViewById(R.id.ic_sort_top);
        sortTextTop = findViewById(R.id.tv_sort_top);

        //play bar
        topBar = findViewById(R.id.layout_playall_top);
        playAllBottomButton = findViewById(R.id.bt_play_all_bottom);
        countBottom = findViewById(R.id.tv_count_bottom);
        sortButton = findViewById(R.id.bt_sort);
        sortIconBottom = findViewById(R.id.ic_sort_bottom);
        sortTextBottom = findViewById(R.id.tv_sort_bottom);


        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {
                // The 200 dp threshold is converted to pixels. At a density of 2.0 that is 400 px:
                // scrollY 401 shows the sticky bar and hides the top bar, while 400 keeps the top
                // bar. Exactly one of the two bars is visible after any scroll.
                if (scrollY > AppUtils.dpToPx(AsianMusicMusicActivity.this, 200.0F)) {
                    stickyPlayBar.setVisibility(View.VISIBLE);
                    topBar.setVisibility(View.GONE);
                } else {
                    stickyPlayBar.setVisibility(View.GONE);
                    topBar.setVisibility(View.VISIBLE);
                }
            }
        });

        //banner
        mBannerPager = findViewById(R.id.banner);
        // Registers the banner as an observer of this activity's lifecycle so that it receives its
        // lifecycle events.
        getLifecycle().addObserver(mBannerPager); //lifecycle组件绑定
        mBannerPager.setRoundCorner(AppUtils.dpToPx(5.0F));
        mBannerPager.setIndicatorStyle(4);
        mBannerPager.setIndicatorSlideMode(2);
        mBannerPager.setIndicatorSliderColor(getResources().getColor(R.color.tab_selected_color),
                getResources().getColor(R.color.tab_unselected_color));
        mBannerPager.setIndicatorHeight(AppUtils.dpToPx(4.0F));
        mBannerPager.setIndicatorSliderWidth(AppUtils.dpToPx(14.0F));
        mBannerPager.setIndicatorSliderGap(AppUtils.dpToPx(10.0F));
        mBannerPager.setAdapter(new BannerVPAdapter());
        mBannerPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {

            @Override
            public void onPageClick(View view, int position) {
                if (ClickUtils.isFastClick(1000)) {
                }
            }
        });
        // create() is called last, after the styling, adapter and click listener are set.
        mBannerPager.create();

        refreshLayout = findViewById(R.id.srl_swipe_refresh);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(AsianMusicMusicActivity.this));
        recyclerView.addItemDecoration(new CustomDecoration(AppUtils.dpToPx(AsianMusicMusicActivity.this, 10.0F), AppUtils.dpToPx(AsianMusicMusicActivity.this, 10.0F), 0, 0));

        videos = new ArrayList<>();

        // The cast holds only because videos was created as an ArrayList just above; the adapter
        // and the activity then share one list.
        adapter = new AsiaMusicMusicAdapter(AsianMusicMusicActivity.this, (ArrayList<VideoBean>) videos);
        recyclerView.setAdapter(adapter);
        // The adapter's play and share taps reach this screen through the MusicListListener.
        adapter.listener = new MusicListListener(AsianMusicMusicActivity.this);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled. It returns true even for empty input, so the
                // action is consumed; any other action returns false and falls through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!AppUtils.isTextEmpty(searchInput)) {

                        hideKeyboard(searchInput);

                        String keyword = searchInput.getText().toString();
                        PostRequest httpRequest = new PostRequest(AsianMusicMusicActivity.this);
                        httpRequest.api(new SearchApi().setKeyword(keyword));
                        // The search result goes to AsianMusicSearchCallback, which receives this
                        // activity in both arguments.
                        httpRequest.request(new AsianMusicSearchCallback(AsianMusicMusicActivity.this, AsianMusicMusicActivity.this));
                    }
                    return true;
                }

                return false;
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(AsianMusicMusicActivity.this, true, false, null);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false, true, Helpers.appendVideoId((VideoBean) Helpers.getFromEnd(videos, 1), new StringBuilder(), ""));
            }
        });

        // The observer is not kept in a field; this activity is set as its listener for keyboard
        // open and close events.
        new SoftKeyboardObserver(AsianMusicMusicActivity.this).keyboardVisibilityListener = this;

        // Both icons start from the player's current play mode, with no toast; the labels keep
        // their layout text until a mode change arrives.
        int playmode = MusicPlayerManager.getInstance().getPlayMode();
        sortIconTop.setImageResource(getSortIcon(playmode, false));
        sortIconBottom.setImageResource(getSortIcon(playmode, false));

        setOnClickListener(backButton, searchButton, playAllButton, playAllBottomButton, shuffleButton, sortButton);
    }

    /**
     * Looks up the icon and the display name for order in PlayQueue and returns the icon; the name
     * is shown as a toast only when hasToast is true.
     */
    public final int getSortIcon(int order, boolean hasToast) {

        int iconRes = PlayQueue.getInstance().getPlayModeIcon(order);

        String name = PlayQueue.getInstance().getPlayModeName(this, order);
        if (hasToast) {
            ToastUtils.show(name);
        }
        return iconRes;
    }

    /**
     * Flags as in refreshData and initData: refresh or loadMore skip the base callback's start and
     * end handling and close the refresh layout's animations; only loadMore appends, everything
     * else replaces videos.
     */
    public final void requestData(boolean refresh, boolean loadMore, String lastId) {

        PostRequest httpRequest = new PostRequest(AsianMusicMusicActivity.this);
        httpRequest.api(new GetColumnDatasApi().setColumn_id(columnId).setLast_id(lastId));
        httpRequest.request(new HttpCallback<HttpData<MediaBean>>(this) {

                    @Override
                    public void onStart(Call call) {
                        if (refresh || loadMore) {
                            // do nothing
                        } else {
                            super.onStart(call);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        if (refresh || loadMore) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            super.onEnd(call);
                        }
                    }

                    @Override
                    public void onSucceed(HttpData<MediaBean> data) {

                        if (loadMore) {
                            if (data.getData().getList() != null) {
                                videos.addAll(data.getData().getList());
                            }
                            // An empty or null page stops both animations here too; a null page
                            // adds nothing thanks to the guard above.
                            if (data.getData().getList() == null || data.getData().getList().size() == 0) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            videos.clear();
                            videos.addAll(data.getData().getList());
                        }
                        // The same response fills both count labels, wrapped in parentheses, so
                        // the sticky and top bars agree.
                        Helpers.setCountText(data.getData(), Helpers.newBuilder("("), ")", countTop);
                        Helpers.setCountText(data.getData(), Helpers.newBuilder("("), ")", countBottom);

                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initData() {

        // Paired with the removal in onDestroy; without that removal the shared manager would keep
        // calling back into a destroyed activity.
        MusicPlayerManager.getInstance().addOnPlayerEventListener(this);

        Intent intent = AsianMusicMusicActivity.this.getIntent();
        if (intent != null) {
            columnName = intent.getStringExtra("NAME");
            columnId = AsianMusicMusicActivity.this.getIntent().getIntExtra("column_id", 0);
            titleView.setText(columnName);
        }
        /**
         * 设置轮播数据
         */
        bannerList.add(new BannerBean(-100));
        mBannerPager.refreshData(bannerList);

        // The first load uses refresh=true, so the base start handling is skipped and the refresh
        // layout's finish calls run when it ends.
        requestData(true, false, null);
    }

    public final void onSearchDone() {

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        int id = view.getId();

        if (id == R.id.iv_toolbar_back) {
            finish();
        } else if (id == R.id.bt_search) {

            // The bt_search view opens the sort dialog with the current sortMode preselected; the
            // choice only updates sortMode and sortName.
            ChooseSortDialog chooseSortDialog = new ChooseSortDialog(this);
            chooseSortDialog.setSelectedSort(this.sortMode);
            chooseSortDialog.listener = new SortListener() {
                @Override
                public void onSelect(int sortMode, String sortName) {
                    AsianMusicMusicActivity.this.sortMode = sortMode;
                    AsianMusicMusicActivity.this.sortName = sortName;
                }
            };
            chooseSortDialog.show();

        } else if (view.getId() == R.id.bt_play_all || view.getId() == R.id.bt_play_all_bottom) {
            // Play-all does nothing while the list is empty.
            if (videos.size() > 0) {
                startPlayItAll(videos, TAG);
            }
        } else if (view.getId() == R.id.bt_shuffle || view.getId() == R.id.bt_sort) {
            // Shuffle and sort both switch the player's play mode; the bars here change only if
            // the player reports the change through onPlayModeChanged.
            MusicPlayerManager.getInstance().switchPlayMode();
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPrepared(long songId) {

    }

    @Override
    public void onPlayMusicInfo(BaseAudioInfo current, int index) {
        // Finds the row of the current track's id in videos through PlayQueue, refreshes that row,
        // then records the track in recent plays even when adapter is null.
        long id = current.getId();
        if (adapter != null) {
            int adapterIndex = PlayQueue.getInstance().indexOf(videos, id);
            adapter.notifyItemChanged(adapterIndex);
        }
        AppUtils.addToRecentPlay(current, 0);
    }

    @Override
    public void onProgressChanged(long current, long duration, long bufferedPosition, int speedUnit) {

    }

    @Override
    public void onMusicPathInvalid(BaseAudioInfo song, int songChangeType) {

    }

    @Override
    public void onBufferingUpdate(int count) {

    }

    @Override
    public void onPlayerStateChanged(int playMode, String modeName) {

    }

    @Override
    public void onKeyboardOpened(int keyboardHeight) {

    }

    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public void onPlayModeChanged(int sortMode, int eventType, boolean hasToast) {
        // Posts to the shared handler so the view update runs on that handler's looper, whatever
        // thread the player calls from.
        HandlerAction.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                applySortChange(AsianMusicMusicActivity.this, sortMode, eventType, hasToast);
            }
        });
    }

    /**
     * Synchronized on the activity. Example: mode 3 with hasToast true and both icons present
     * gives the top bar the shuffle label and one toast, while the bottom bar gets the icon
     * without a toast. Mode 2 changes only the icons and keeps the labels; a negative mode changes
     * nothing.
     */
    public final synchronized void updateSortView(int sortMode, boolean hasToast) {
        if (sortMode > -1) {
            if (sortIconTop != null) {
                sortIconTop.setImageResource(getSortIcon(sortMode, hasToast));
                if (sortMode == 1) {
                    sortTextTop.setText(R.string.sort_by_title);
                } else if (sortMode == 0) {
                    sortTextTop.setText(R.string.sort_by_default);
                } else if (sortMode == 3) {
                    sortTextTop.setText(R.string.sort_by_shuffle);
                }
            }

        }

        if (sortMode > -1) {
            if (sortIconBottom != null) {
                // The bottom icon shows the toast only when the top icon is missing, so one call
                // shows at most one toast.
                sortIconBottom.setImageResource(getSortIcon(sortMode, hasToast && sortIconTop == null));
                if (sortMode == 1) {
                    sortTextBottom.setText(R.string.sort_by_title);
                } else if (sortMode == 0) {
                    sortTextBottom.setText(R.string.sort_by_default);
                } else if (sortMode == 3) {
                    sortTextBottom.setText(R.string.sort_by_shuffle);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(AsianMusicMusicActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AsianMusicMusicActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AsianMusicMusicActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AsianMusicMusicActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AsianMusicMusicActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AsianMusicMusicActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy, ending the registration made in
        // initData.
        MusicPlayerManager.getInstance().removeOnPlayerEventListener(this);
        super.onDestroy();
    }

    public void toggleSoftInput(View v) {
        // Calls KeyboardAction's default method explicitly, through the interface's super
        // reference.
        KeyboardAction.super.toggleSoftInput(v);
    }

    public void hideKeyboard(View targetView) {
        KeyboardAction.super.hideKeyboard(targetView);
    }

    public void showKeyboard(View targetView) {
        KeyboardAction.super.showKeyboard(targetView);
    }

    /** The adapter's listener: its play and share taps reach this screen through activity. */
    public static class MusicListListener implements AsiaMusicMusicAdapter.ItemActionListener {
        public final AsianMusicMusicActivity activity;

        public MusicListListener(AsianMusicMusicActivity activity) {
            this.activity = activity;
        }
    }
}
