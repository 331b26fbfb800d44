/*
 * Shows the top-up promotions as a pull-to-refresh list. initView wires the back button, the
 * refresh listener and an adapter over the shared promotions list. initData clears that list,
 * posts PromotionListApi, and appends only the groups titled "3". The lifecycle overrides report
 * to the monitoring agent around each super call.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.request.PostRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.PromotionListApi;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.http.response.PromotionListBean;
import com.lorvonia.asiamusic.ui.adapter.PromotionTopupOffersAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import app.aop.SingleClick;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.hjq.http.listener.HttpCallback;

@NBSInstrumented
public class PromotionTopupOffersActivity extends AppActivity {
    public PromotionTopupOffersAdapter adapter;
    /**
     * The list given to the adapter. initData clears and refills this same instance, so the
     * adapter only needs to be notified.
     */
    public List<PromotionInfoBean> promotions;

    public ImageView backButton;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_topup;
    }

    @Override
    public void initView() {
        // This screen's view ids carry a topup prefix, and onClick checks the same back-button id.
        backButton = findViewById(R.id.topupBackButton);
        setOnClickListener(backButton);
        refreshLayout = findViewById(R.id.topupRefreshLayout);
        // 刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        // Load-more stays off, so only pull-to-refresh reaches the listener, and it reruns
        // initData.
        refreshLayout.setEnableLoadMore(false);
        promotions = new ArrayList<>();
        recyclerView = findViewById(R.id.topupRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list must already exist here because the adapter is built over it.
        adapter = new PromotionTopupOffersAdapter(this, promotions);
        recyclerView.setAdapter(adapter);
        adapter.listener = new ItemClickHandler(this) {
            public void onTopup(PromotionInfoBean bean) {

            }
        };
    }

    @Override
    public void initData() {
        // Clearing first keeps a refresh from duplicating rows, and the notify call shows the
        // empty list while loading.
        promotions.clear();
        adapter.notifyDataSetChanged();
        showDialog();
        PromotionListApi promotionListApi = new PromotionListApi();
        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(promotionListApi);
        httpRequest.request(new HttpCallback<HttpData<List<PromotionListBean>>>(PromotionTopupOffersActivity.this) {
            @Override
            public void onSucceed(HttpData<List<PromotionListBean>> data) {
                // The dialog and the refresh indicator are closed before the null check, so they
                // also stop on an empty response.
                hideDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data == null || data.getData() == null) {
                    return;
                }
                List<PromotionListBean> promotionListBeans = data.getData();
                for (int i = 0; i < promotionListBeans.size(); i++) {
                    // Only groups titled "3" are kept, and every matching group is appended in
                    // order. For example, titles ["2","3"] add just the second group's list.
                    if ("3".equals(promotionListBeans.get(i).getTitle())) {
                        List<PromotionInfoBean> promotions = promotionListBeans.get(i).getList();
                        PromotionTopupOffersActivity.this.promotions.addAll(promotions);
                        PromotionTopupOffersActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // After a failure the list stays empty, because it was cleared before the request.
                super.onFail(e);
                hideDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * {@link View.OnClickListener}
     */

    @Override
    @SingleClick
    public void onClick(View v) {
        // The agent's enter and exit calls wrap the click, so the finish() on the back button is
        // recorded inside it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.topupBackButton) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the base class's setup is
        // inside the measured span.
        NBSTraceEngine.startTracing(PromotionTopupOffersActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The restart, start and resume overrides put the agent's begin and end calls around the super
     * call. onStop and onKeyDown only report first.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PromotionTopupOffersActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PromotionTopupOffersActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PromotionTopupOffersActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PromotionTopupOffersActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PromotionTopupOffersActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /** The adapter's listener: its row click handler reaches this screen through activity. */
    public static class ItemClickHandler implements PromotionTopupOffersAdapter.TopupItemListener {
        /**
         * The screen that top-up row clicks act on, fixed when the handler is created.
         */
        public final PromotionTopupOffersActivity activity;

        public ItemClickHandler(PromotionTopupOffersActivity activity) {
            this.activity = activity;
        }
    }
}
