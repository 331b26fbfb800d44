/*
 * Shows a collection list loaded through GetCollectionApi with type 3, as a two-column grid or a
 * single list, with pull-to-refresh and paging. requestList posts the request and fills the shared
 * videos list. After each successful load that list ends with one empty VideoBean: paging replaces
 * that tail, and a refresh clears the list and rebuilds it. The grid or linear choice is read from
 * and saved to the local "user_setting_sort" setting. Each switch builds a new adapter over the
 * same list and re-attaches itemListener. initData, onRefresh and a matching activity result all
 * load through the refresh path.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetCollectionApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.FollowSingersAdapter;
import com.lorvonia.asiamusic.ui.scratch.widget.CustomDecoration;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@NBSInstrumented
public class FollowSingersActivity extends AppActivity
        implements OnRefreshLoadMoreListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ImageView backButton;
    public ImageView sortButton;
    public FollowSingersAdapter adapter;
    /**
     * Every adapter this screen creates shares this list, and it is changed in place so that
     * adapter.notifyDataSetChanged sees the new rows; after each successful load its last element
     * is a newly made empty VideoBean.
     */
    public List<VideoBean> videos;
    /**
     * Holds "grid" or "linear" once set; initView treats any stored value other than "grid" as
     * linear.
     */
    public String sortMode;
    /**
     * Built once with this activity and handed to each new adapter, since every grid/linear switch
     * replaces the adapter instance.
     */
    public FollowSingersAdapter.ItemListener itemListener =
            new FollowSingersListener(this);


    /**
     * refresh and loadMore decide both how the result is merged and how the loading UI ends;
     * lastVideoId goes to setLast_id as the paging cursor, "" from the refresh callers and null
     * from onActivityResult.
     */
    public final void requestList(final boolean refresh, final boolean loadMore, String lastVideoId) {

        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(new GetCollectionApi().setType(3).setLast_id(lastVideoId));
        httpRequest
                .request(
                        new HttpCallback<HttpData<MediaBean>>(this) {
                            @Override
                            public void onSucceed(HttpData<MediaBean> data) {
                                HttpData httpData = (HttpData) data;

                                // Paging removes the trailing empty VideoBean, appends the new
                                // page and adds a fresh empty one, so there is only ever one at
                                // the end. Example: [a, b, empty] plus page [c] becomes [a, b, c,
                                // empty].
                                if (loadMore) {
                                    videos.remove(videos.get(videos.size() - 1));
                                    if (((MediaBean) httpData.getData()).getList() != null)
                                        videos.addAll(((MediaBean) httpData.getData()).getList());
                                    videos.add(new VideoBean());

                                    // A null or empty page ends paging: the footer load finishes
                                    // and the layout is flagged as having no more data.
                                    if (((MediaBean) httpData.getData()).getList() == null
                                            || ((MediaBean) httpData.getData()).getList().size() == 0) {
                                        refreshLayout.finishLoadMore();
                                        refreshLayout.setNoMoreData(true); //true = noMoreData!
                                    }
                                } else {
                                    // A non-paging load replaces everything; if the list is null,
                                    // only the empty placeholder remains.
                                    videos.clear();
                                    if (((MediaBean) httpData.getData()).getList() != null)
                                        videos.addAll(((MediaBean) httpData.getData()).getList());
                                    videos.add(new VideoBean());
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onEnd(Call call) {
                                // Refresh and paging loads finish both the pull and footer
                                // animations, whichever one ran; a load with neither flag set uses
                                // the base callback's end handling.
                                if (refresh || loadMore) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                } else super.onEnd(call);
                            }

                            @Override
                            public void onStart(Call call) {
                                // The base callback's start handling runs only when neither flag
                                // is set; refresh and paging rely on refreshLayout, which onEnd
                                // finishes.
                                if (!refresh && !loadMore) super.onStart(call);
                            }
                        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayoutHelper) {
        // A fresh empty builder goes to Helpers.appendVideoId together with the element
        // Helpers.getFromEnd(videos, 1) returns, and the resulting string becomes the last id for
        // the next page.
        StringBuilder categoriesId = new StringBuilder();

        requestList(
                false,
                true,
                Helpers.appendVideoId(
                        (VideoBean) Helpers.getFromEnd(videos, 1), categoriesId, ""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_singers;
    }

    @Override
    public void initView() {
        videos = new ArrayList<>();

        backButton = findViewById(R.id.iv_title_back);
        sortButton = findViewById(R.id.iv_title_grid);
        refreshLayout = findViewById(R.id.srlvSingers);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerView = findViewById(R.id.rv_singers);

        recyclerView.addItemDecoration(new CustomDecoration(10, 10, 0, 0));

        // Defaults to "grid" when nothing is stored.
        sortMode = AppUtils.getLocalString(this, "user_setting_sort", "grid");
        if (sortMode.equals("grid")) {
            sortButton.setImageResource(R.drawable.ic_home_grid_select);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new FollowSingersAdapter(this, videos, FollowSingersAdapter.LayoutType.GRID_SORT);
        } else {
            sortButton.setImageResource(R.drawable.ic_home_linear_select);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new FollowSingersAdapter(this, videos, FollowSingersAdapter.LayoutType.LINEAR_SORT);
        }
        recyclerView.setAdapter(adapter);
        // The listener is held on the adapter instance, so it has to be set after each adapter is
        // built.
        adapter.listener = itemListener;

        setOnClickListener(backButton, sortButton);
    }

    @Override
    public void initData() {
        // The first load takes the refresh path, so it ends through refreshLayout.finishRefresh
        // rather than the base callback.
        requestList(true, false, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when both the request code and the result code are 1000, and it
        // passes null as the last id.
        if (requestCode == 1000 && resultCode == 1000) requestList(true, false, null);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.iv_title_back) {
            finish();
        } else if (view.getId() == R.id.iv_title_grid) {
            // Flips the mode, saves it, swaps the layout manager and builds a new adapter over the
            // same videos list; the old adapter's listener is not carried over, so it is assigned
            // again.
            if (sortMode.equals("grid")) {
                sortMode = "linear";
                AppUtils.putLocalString(this, "user_setting_sort", "linear");
                sortButton.setImageResource(R.drawable.ic_home_linear_select);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                adapter = new FollowSingersAdapter(this, videos, FollowSingersAdapter.LayoutType.LINEAR_SORT);
                recyclerView.setAdapter(adapter);
                adapter.listener = itemListener;
            } else {
                sortMode = "grid";
                AppUtils.putLocalString(this, "user_setting_sort", "grid");
                sortButton.setImageResource(R.drawable.ic_home_grid_select);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                adapter = new FollowSingersAdapter(this, videos, FollowSingersAdapter.LayoutType.GRID_SORT);
                recyclerView.setAdapter(adapter);
                adapter.listener = itemListener;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayoutHelpe) {
        requestList(true, false, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the traced span covers the base setup, and the
        // end marker follows it.
        NBSTraceEngine.startTracing(FollowSingersActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FollowSingersActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FollowSingersActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FollowSingersActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told of the start before super.onStart, and the start-end marker
        // comes after.
        NBSApplicationStateMonitor.getInstance()
                .activityStarted(FollowSingersActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, with no matching end marker.
        NBSApplicationStateMonitor.getInstance()
                .activityStopped(FollowSingersActivity.class.getName());
        super.onStop();
    }

    /** The adapter's listener: its row taps reach this screen through activity. */
    public static class FollowSingersListener implements FollowSingersAdapter.ItemListener {
        /**
         * Holds a strong reference to the screen for as long as the adapter holds this listener.
         */
        public final FollowSingersActivity activity;

        public FollowSingersListener(FollowSingersActivity activity) {
            this.activity = activity;
        }
    }
}
