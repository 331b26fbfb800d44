/*
 * Shows the entries of one column, loaded page by page through GetColumnDatasApi, as a two-column
 * grid or a single-column list. initView finds the views, picks the layout from a saved preference
 * and wires pull-to-refresh and load-more. initData then reads the column id and title from the
 * intent and fires the first request. Every page lands in the one items list, and every adapter
 * built here wraps that list, so switching layout in onClick swaps only the layout manager and
 * adapter and sends no new request. The lifecycle overrides wrap their super calls in NBS tracing
 * hooks.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lorvonia.asiamusic.http.request.GetColumnDatasApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.AsiaMusicSingerAdapter;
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
public class AsiaMusicSingerActivity extends AppActivity {

    public ImageView backButton;
    public TextView titleView;
    public ImageView sortButton;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Holds "grid" or "linear" and decides which layout manager and adapter type are in use; any
     * stored value other than "grid" falls into the list branch.
     */
    public String sortType;
    public AsiaMusicSingerAdapter adapter;
    public String columnName;
    /**
     * Read from the "column_id" intent extra, 0 when the extra is absent, and sent with every
     * request.
     */
    public int columnId;
    /**
     * The one data list, handed to each adapter; requestData appends to it or replaces its
     * contents, then notifies the adapter.
     */
    public List<VideoBean> items;

    @Override
    public int getLayoutId() {
        return R.layout.activity_asia_singer;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_toolbar_back);
        titleView = findViewById(R.id.tv_toolbar_title);
        sortButton = findViewById(R.id.iv_toolbar_sort);
        sortButton.setVisibility(View.VISIBLE);
        refreshLayout = findViewById(R.id.srl_swipe_refresh);
        recyclerView = findViewById(R.id.rv_singer_list);

        recyclerView.addItemDecoration(new CustomDecoration(10, 10, 0, 0));

        // The "grid" default means a user with no saved choice first sees the two-column grid.
        sortType = AppUtils.getLocalString(AsiaMusicSingerActivity.this, "user_setting_sort", "grid");

        items = new ArrayList<>();

        if (sortType.equals("grid")) {
            sortButton.setImageResource(R.drawable.ic_mode_grid);
            recyclerView.setLayoutManager(new GridLayoutManager(AsiaMusicSingerActivity.this, 2));
            adapter = new AsiaMusicSingerAdapter(this, items, AsiaMusicSingerAdapter.LayoutType.GRID_SORT);
        }  else {
            sortButton.setImageResource(R.drawable.ic_mode_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(AsiaMusicSingerActivity.this));
            adapter = new AsiaMusicSingerAdapter(this, items, AsiaMusicSingerAdapter.LayoutType.LINEAR_SORT);

        }

        recyclerView.setAdapter(adapter);

        // adapterListener is already set here, because field initializers run when the activity
        // object is constructed, before any lifecycle method.
        adapter.listener = adapterListener;

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh goes through refreshData, which always requests with a null
                // last id, so the list is replaced by the first page.
                refreshData(AsiaMusicSingerActivity.this, true, false, null);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The last id is built by Helpers from an entry at the end of items, and the
                // server is asked for the page after it; the result is appended in onSucceed.
                requestData(false, true, Helpers.appendVideoId((VideoBean) Helpers.getFromEnd(items, 1), new StringBuilder(), ""));
            }
        });

        setOnClickListener(backButton, sortButton);
    }

    /**
     * Static bridge: it calls requestData with a null last id whatever lastId it is given, so
     * every call starts from the first page.
     */
    public static void refreshData(AsiaMusicSingerActivity activity, boolean refresh, boolean loadMore, String lastId) {
        activity.requestData(refresh, loadMore, null);
    }

    /**
     * The flags choose the path: both false is the initial load and keeps the base callback's
     * start and end handling; refresh or loadMore bypass it and close the refresh layout's
     * animations instead. Only loadMore appends; every other call replaces the list.
     */
    public final void requestData(boolean refresh, boolean loadMore, String lastId) {
        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(new GetColumnDatasApi().setColumn_id(columnId).setLast_id(lastId));
        httpRequest.request(new HttpCallback<HttpData<MediaBean>>(this) {

                    @Override
                    public void onStart(Call call) {
                        // The base start handling runs only for the plain initial load, not for a
                        // gesture-driven request.
                        if (refresh || loadMore) {
                            // do nothing
                        } else {
                            super.onStart(call);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        if (refresh || loadMore) {
                            // Both finish calls run, because one callback serves both the refresh
                            // and the load-more gesture.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            super.onEnd(call);
                        }
                    }

                    @Override
                    public void onSucceed(HttpData<MediaBean> data) {
                        // Example: 20 entries shown, a load-more page brings 10, so items becomes
                        // 30. A null page adds nothing, and the guard keeps addAll away from null.
                        if (loadMore) {
                            if (data.getData().getList() != null) {
                                items.addAll(data.getData().getList());
                            }
                            // An empty or null page also stops both animations here, in addition
                            // to the stop in onEnd.
                            if (data.getData().getList() == null || data.getData().getList().size() == 0) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            // Any result that is not a load-more replaces the list, so a refresh
                            // drops the pages loaded before it.
                            items.clear();
                            items.addAll(data.getData().getList());
                        }

                        // A full notify is used because the list may have been replaced rather
                        // than only extended.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initData() {

        Intent intent = AsiaMusicSingerActivity.this.getIntent();
        if (intent != null) {
            columnId = AsiaMusicSingerActivity.this.getIntent().getIntExtra("column_id", 0);
            int columnType = intent.getIntExtra("TYPE", -1);
            columnName = intent.getStringExtra("NAME");
            titleView.setText(columnName);
        }

        // The first load runs with both flags false, so the base callback's start and end handling
        // applies and no refresh animation is closed.
        requestData(false, false, null);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();

        if (id == R.id.iv_toolbar_back) {
            finish();
        } else if (id == R.id.iv_toolbar_sort) {

            // Toggles between the two layouts. It saves the new choice so the next launch reads it
            // in initView, swaps the icon and layout manager, then builds a new adapter of the
            // matching type over the same items. The listener is set again because it is a field
            // of the new adapter object.
            if (sortType.equals("grid")) {
                sortType = "linear";
                AppUtils.putLocalString(AsiaMusicSingerActivity.this, "user_setting_sort", "linear");

                sortButton.setImageResource(R.drawable.ic_mode_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(AsiaMusicSingerActivity.this));

                adapter = new AsiaMusicSingerAdapter(this, items, AsiaMusicSingerAdapter.LayoutType.LINEAR_SORT);

                recyclerView.setAdapter(adapter);

                adapter.listener = adapterListener;

            } else {
                sortType = "grid";
                AppUtils.putLocalString(AsiaMusicSingerActivity.this, "user_setting_sort", "grid");

                sortButton.setImageResource(R.drawable.ic_mode_grid);
                recyclerView.setLayoutManager(new GridLayoutManager(AsiaMusicSingerActivity.this, 2));

                adapter = new AsiaMusicSingerAdapter(this, items, AsiaMusicSingerAdapter.LayoutType.GRID_SORT);

                recyclerView.setAdapter(adapter);

                adapter.listener = adapterListener;
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class setup, including initView and
        // initData if the base runs them there, falls inside the trace.
        NBSTraceEngine.startTracing(AsiaMusicSingerActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AsiaMusicSingerActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AsiaMusicSingerActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AsiaMusicSingerActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AsiaMusicSingerActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AsiaMusicSingerActivity.class.getName());
        super.onStop();
    }

    /**
     * Built when the activity object is constructed, as an empty anonymous subclass of
     * ItemClickHandler holding this activity; the same object is handed to every adapter created
     * on a layout switch.
     */
    public AsiaMusicSingerAdapter.ItemListener adapterListener = new ItemClickHandler(this) {
    };

    /** The adapter's listener: its row click handler reaches this screen through activity. */
    public static class ItemClickHandler implements AsiaMusicSingerAdapter.ItemListener {
        public final AsiaMusicSingerActivity activity;

        public ItemClickHandler(AsiaMusicSingerActivity activity) {
            this.activity = activity;
        }
    }
}
