/*
 * Lists the new-user promotions in a pull-to-refresh list. initView creates the backing list
 * shared with PromotionNewUserAdapter, attaches an ItemClickHandler, and makes a pull-down rerun
 * initData; load-more is turned off. Each initData call empties the list, shows a loading dialog
 * and posts PromotionListApi. On success it appends the entries of every group titled "1", and
 * both success and failure hide the dialog and end the refresh animation. onClick applies the same
 * shared repeat-click check as the promotion hub and handles only the back button.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.request.PostRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.aop.ClickGuard;
import app.aop.SingleClick;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.PromotionListApi;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.http.response.PromotionListBean;
import com.lorvonia.asiamusic.ui.adapter.PromotionNewUserAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.hjq.http.listener.HttpCallback;

@NBSInstrumented
public class PromotionNewUserActivity extends AppActivity {

    public static Annotation clickAnnotation;
    public static final JoinPoint.StaticPart clickJoinPoint;

    public ImageView backButton;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Filled in place by initData; this same instance is handed to the adapter, and initData
     * notifies the adapter after every change to it.
     */
    public List<PromotionInfoBean> promotionInfos;
    public PromotionNewUserAdapter adapter;

    // Static join point describing onClick for the single-click check
    static {
        Factory factory = new Factory("PromotionNewUserActivity.java", PromotionNewUserActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.PromotionNewUserActivity",
                        "android.view.View", "v", "", "void"), 125);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_newuser;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_promotion_newuser_back);
        recyclerView = findViewById(R.id.rv_promotion_newuser);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.rl_promotion_newuser_refresh);
        // The list must exist before the adapter is constructed, since the adapter receives it
        // here.
        promotionInfos = new ArrayList<>();
        adapter = new PromotionNewUserAdapter(this, promotionInfos);
        recyclerView.setAdapter(adapter);
        // The handler keeps a reference to this activity, so row clicks can reach the screen.
        adapter.itemClickListener = new ItemClickHandler(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down reloads the whole list from the server rather than fetching a page.
                initData();
            }
        });

        refreshLayout.setEnableLoadMore(false);

        setOnClickListener(backButton);
    }

    @Override
    public void initData() {
        // Clearing first keeps a refresh from duplicating entries, and the immediate notify
        // empties the visible list while the request is pending.
        promotionInfos.clear();
        adapter.notifyDataSetChanged();
        showDialog();
        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(new PromotionListApi());
        httpRequest.request(new HttpCallback<HttpData<List<PromotionListBean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<PromotionListBean>> data) {
                HttpData result = (HttpData) data;
                // The dialog and refresh state are cleared before the data check, so a null result
                // still ends the loading state.
                hideDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (result != null && result.getData() != null){
                    List<PromotionListBean> list = (List<PromotionListBean>) result.getData();
                    for (int i = 0; i < list.size(); i++) {
                        // Example: groups titled "1" with 2 entries and "3" with 5 entries leave 2
                        // rows; several "1" groups are appended in response order.
                        if ("1".equals(list.get(i).getTitle())){
                            List<PromotionInfoBean> infos = list.get(i).getList();
                            promotionInfos.addAll(infos);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // After the base failure handling runs, the list stays empty because it was
                // cleared before the request.
                super.onFail(e);
                hideDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // Same shared aspect instance as the hub screen, so a rapid click on an equal view id
            // right after navigating here can be ignored.
            ClickGuard clickAspect = ClickGuard.aspectOf();
            JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = PromotionNewUserActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            // The join point's only argument is v, so clickedView ends up being v.
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                long now = Calendar.getInstance().getTimeInMillis();
                // A second click on the same view within the annotated interval is ignored
                if (now - clickAspect.lastClickTime < singleClick.value() && clickedView.getId() == clickAspect.lastClickViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    clickAspect.lastClickTime = now;
                    clickAspect.lastClickViewId = clickedView.getId();
                    // Only the back button has a click listener on this screen, so any other id
                    // does nothing.
                    if (v.getId() == R.id.iv_promotion_newuser_back){
                        finish();
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable throwable) {
            // Rethrows any failure, including one from the reflection lookup, unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base activity's setup is covered by the
        // trace.
        NBSTraceEngine.startTracing(PromotionNewUserActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PromotionNewUserActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end hooks bracket the superclass call, as in onResume.
        NBSAppInstrumentation.activityRestartBeginIns(PromotionNewUserActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PromotionNewUserActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Paired with the stopped notice in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(PromotionNewUserActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PromotionNewUserActivity.class.getName());
        super.onStop();
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables escape without wrapping.
        throw (T) thrown;
    }

    /** The adapter's listener: its row click handler reaches this screen through activity. */
    public static class ItemClickHandler implements PromotionNewUserAdapter.OnNewUserPromotionClickListener {
        /**
         * Set once in the constructor; the handler keeps this activity reachable for as long as
         * the adapter holds the listener.
         */
        public final PromotionNewUserActivity activity;

        public ItemClickHandler(PromotionNewUserActivity activity) {
            this.activity = activity;
        }
    }
}
