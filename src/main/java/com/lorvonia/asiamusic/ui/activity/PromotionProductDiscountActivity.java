/*
 * Shows the discount promotions and runs their scratch-ticket purchase flow. initView builds the
 * pull-to-refresh list over the shared promotions list, and initData refills that list from
 * PromotionListApi, keeping only the groups titled "2". Tapping an offer stores its scratch name
 * and calls requestCommodityInfo, which posts GetCommodityInfoApi and hands the activity to
 * PromotionPurchaseCallback. showCommodityDialog first checks that the scratch resources exist
 * locally; if any are missing it requests DownloadSourceApi, otherwise it opens a ticket or gift
 * dialog by commodity type. purchase posts BuyScratchCommodityApi and hands the activity to
 * BuyCommodityCallback2.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.PromotionListApi;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.http.response.PromotionListBean;
import com.lorvonia.asiamusic.ui.adapter.PromotionProductDiscountAdapter;
import com.lorvonia.asiamusic.ui.scratch.request.BuyScratchCommodityApi;
import com.lorvonia.asiamusic.ui.scratch.request.DownloadSourceApi;
import com.lorvonia.asiamusic.ui.scratch.request.GetCommodityInfoApi;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;
import com.lorvonia.asiamusic.ui.scratch.response.RulesBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import app.aop.SingleClick;
import app.callback.BuyCommodityCallback2;
import app.callback.PromotionPurchaseCallback;
import app.callback.ScratchConfirmDialogListener;
import app.callback.ScratchInputDialogListener;
import app.callback.UpgradeCheckCallback;
import app.scratch.dialog.BuyGiftDialog;
import app.scratch.dialog.BuyTicketsDialog;
import app.scratch.resource.ScratchResourceLoader;
import app.config.AppConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.hjq.http.listener.HttpCallback;

@NBSInstrumented
public class PromotionProductDiscountActivity extends AppActivity {
    public static final String simpleName = PromotionProductDiscountActivity.class.getSimpleName();
    public PromotionProductDiscountAdapter adapter;
    /**
     * The list given to the adapter. initData clears and refills this same instance rather than
     * replacing it, so each change only needs a notifyDataSetChanged call.
     */
    public List<PromotionInfoBean> promotions;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Scratch name of the last tapped offer, set just before its commodity info is requested.
     */
    public String title;
    /** The product id of the last tapped offer; requested again once missing resources are downloaded. */
    public String productId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_discount;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.backButton);
        setOnClickListener(backButton);
        refreshLayout = findViewById(R.id.refreshLayout);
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
        // With load-more turned off, only pull-to-refresh reaches the listener, and it reruns
        // initData to load the whole list again.
        refreshLayout.setEnableLoadMore(false);
        promotions = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over promotions, so the list has to be created before this line.
        adapter = new PromotionProductDiscountAdapter(this, promotions);
        recyclerView.setAdapter(adapter);
        // Anonymous subclass of ItemClickHandler; its onBuyTicket passes the tapped offer's
        // product id into the commodity-info request.
        adapter.listener = new ItemClickHandler(this) {
            public void onBuyTicket(PromotionInfoBean bean) {
                // Items without a config are ignored, since the product id comes from the config.
                if (bean == null || bean.getConfig() == null) {
                    return;
                }
                title = bean.getConfig().getScratch_name();
                requestCommodityInfo(PromotionProductDiscountActivity.this, bean.getConfig().getProduct_id());
            }
        };
    }

    @Override
    public void initData() {
        // Clearing first keeps a refresh from appending a second copy of the offers. The notify
        // call shows the emptied list while the request runs.
        promotions.clear();
        adapter.notifyDataSetChanged();
        showDialog();
        PromotionListApi promotionListApi = new PromotionListApi();
        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(promotionListApi);
        httpRequest.request(new HttpCallback<HttpData<List<PromotionListBean>>>(PromotionProductDiscountActivity.this) {
            @Override
            public void onSucceed(HttpData<List<PromotionListBean>> data) {
                // The loading dialog and the refresh indicator are closed before the null check,
                // so they also stop when the response has no data.
                hideDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data == null || data.getData() == null) {
                    return;
                }
                List<PromotionListBean> promotionListBeans = data.getData();
                // Only groups titled "2" are added, and every matching group is appended in order.
                // For example, group titles ["1","2","3"] add just the second group's list.
                for (int i = 0; i < promotionListBeans.size(); i++) {
                    if ("2".equals(promotionListBeans.get(i).getTitle())) {
                        List<PromotionInfoBean> promotions = promotionListBeans.get(i).getList();
                        PromotionProductDiscountActivity.this.promotions.addAll(promotions);
                        PromotionProductDiscountActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // On failure the list stays empty, because it was cleared before the request.
                super.onFail(e);
                hideDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * With no network this does nothing: no dialog is shown and no request is sent. Otherwise the
     * loading dialog appears and PromotionPurchaseCallback receives the activity as both of its
     * arguments.
     */
    public static void requestCommodityInfo(PromotionProductDiscountActivity activity, String productId) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.showDialog();
            PostRequest httpRequest = new PostRequest(activity);
            httpRequest.api(new GetCommodityInfoApi().setProduct_id(productId));
            httpRequest.request(new PromotionPurchaseCallback(activity, activity));
        }
    }

    /**
     * Shows the purchase dialog for the commodity, or downloads the scratch
     * resources first when some of them are missing.
     */
    public static void showCommodityDialog(PromotionProductDiscountActivity activity, CommodityBean bean) {
        ArrayList<String> prizeList = null;
        boolean resourcesReady = true;
        // Type "1" checks only the commodity's own scratch key. Any other type checks each item's
        // key and stops at the first missing one, so a single toast is shown.
        if (!"1".equals(bean.getType())) {
            List<CommodityBean.InfoBean.ListBean> items = bean.getInfo().getList();
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (ScratchResourceLoader.getInstance().findScratchDir(activity, items.get(i).getScratch_key()) == null) {
                        Toast.makeText(activity, activity.getString(R.string.scratch_resource_missing), Toast.LENGTH_SHORT).show();
                        resourcesReady = false;
                        break;
                    }
                }
            }
        } else if (ScratchResourceLoader.getInstance().findScratchDir(activity, bean.getScratch_key()) == null) {
            Toast.makeText(activity, activity.getString(R.string.scratch_resource_missing), Toast.LENGTH_SHORT).show();
            resourcesReady = false;
        }
        // When a resource is missing, no dialog opens. A download request is sent with the stored
        // resource version, or "0" if none is stored.
        if (!resourcesReady) {
            String version = AppUtils.getScratchInfo(activity.getContext(), "ticket_resource_version");
            PostRequest httpRequest = new PostRequest(activity);
            httpRequest.api(new DownloadSourceApi().setVersion(version == null ? "0" : version));
            httpRequest.request(new UpgradeCheckCallback(activity, activity));
        } else {
            // Type "1" opens the ticket dialog and type "2" the gift dialog. Any other type opens
            // nothing.
            String type = bean.getType();
            if ("1".equals(type)) {
                RulesBean rules = ScratchResourceLoader.getInstance().loadRules(activity.getContext(), bean.getScratch_key());
                // When no rules load for the scratch key, no ticket dialog is shown.
                if (rules != null) {
                    List<String> prize = rules.getPrize();
                    if (prize != null && prize.size() != 0) {
                        prizeList = new ArrayList<>();
                        // Prizes are listed in two columns: "n-prize" pairs for the first and second half
                        int half;
                        // half rounds up, so the first column gets the extra prize when the count
                        // is odd.
                        if (prize.size() % 2 == 0) {
                            half = prize.size() / 2;
                        } else {
                            half = prize.size() / 2 + 1;
                        }
                        // The output pairs each first-column prize with the one half further on.
                        // With 5 prizes a–e, half is 3 and the list is 1-a, 4-d, 2-b, 5-e, 3-c;
                        // when i is 3, second is 6, which is past the end, so it is skipped.
                        for (int i = 1; i <= half; i++) {
                            prizeList.add(i + "-" + prize.get(i - 1));
                            int second = i + half;
                            if (second - 1 < prize.size()) {
                                prizeList.add(second + "-" + prize.get(second - 1));
                            }
                        }
                    }
                    // Language "kh" takes the rule_khr lines and any other language takes the
                    // rule_en lines. The lines are joined with "\r\n" and no separator is added
                    // after the last one, so ["a","b"] becomes "a\r\nb".
                    String language = AppConfig.getLanguage();
                    String rule = "";
                    if ("kh".equals(language)) {
                        for (int i = 0; i < rules.getRule_khr().size(); i++) {
                            if (i == rules.getRule_khr().size() - 1) {
                                rule = rule + rules.getRule_khr().get(i);
                            } else {
                                rule = rule + rules.getRule_khr().get(i) + "\r\n";
                            }
                        }
                    } else {
                        for (int i = 0; i < rules.getRule_en().size(); i++) {
                            if (i == rules.getRule_en().size() - 1) {
                                rule = rule + rules.getRule_en().get(i);
                            } else {
                                rule = rule + rules.getRule_en().get(i) + "\r\n";
                            }
                        }
                    }
                    List<CommodityBean.InfoBean.ListBean> items = bean.getInfo().getList();
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    // When the price list is empty, or its first entry's buy is not "1", an entry
                    // built from the commodity's own id, amounts and discount is put at the front.
                    if (items.size() == 0 || !"1".equals(items.get(0).getBuy())) {
                        items.add(0,
                                new CommodityBean.InfoBean.ListBean(bean.getId(), bean.getAmount(),
                                bean.getOld_amount(), "1", bean.getDiscount_type(), bean.getDiscount(), true));
                    }
                    BuyTicketsDialog dialog = new BuyTicketsDialog(activity.getContext());
                    dialog.setTitle(bean.getName());
                    dialog.setPrizes(prizeList);
                    dialog.rulesView.setText(rule);
                    dialog.setPrices(items);
                    dialog.setPreviewImage(bean.getScratch_key());
                    dialog.setCommodity(bean);
                    // The buy listener receives the commodity and its type, so it can act on the
                    // chosen price later.
                    dialog.buyListener = new ScratchInputDialogListener(activity, type, bean);
                    dialog.show();
                }
            } else if ("2".equals(type)) {
                // The gift dialog takes its prices directly from the commodity and its ticket list
                // from the commodity's info.
                BuyGiftDialog.Builder dialog = new BuyGiftDialog.Builder(activity.getContext());
                String name = bean.getName();
                dialog.titleView.setText(name);
                dialog.setPrice(bean.getAmount());
                dialog.setOriginalPrice(bean.getOld_amount());
                dialog.setTicketList(bean.getInfo());
                dialog.setCommodity(bean);
                dialog.listener = new ScratchConfirmDialogListener(activity, bean, type);
                dialog.show();
            }
        }
    }

    /**
     * Unlike requestCommodityInfo, this skips the network check and shows no loading dialog. The
     * commodity id, type and scratch key are passed on to BuyCommodityCallback2.
     */
    public static void purchase(PromotionProductDiscountActivity activity, String commodityId, String type, String scratchKey) {
        PostRequest httpRequest = new PostRequest(activity);
        httpRequest.api(new BuyScratchCommodityApi().setId(commodityId));
        httpRequest.request(new BuyCommodityCallback2(activity, activity, commodityId, type, scratchKey));
    }


    /**
     * {@link View.OnClickListener}
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        // The monitoring agent's enter and exit calls wrap the handling, so the finish() on the
        // back button falls inside the recorded click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.backButton) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker comes after it, so the measured
        // span covers the base class's creation work.
        NBSTraceEngine.startTracing(PromotionProductDiscountActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Like onCreate, the restart, start and resume overrides put the monitoring agent's begin and
     * end calls around the super call. onStop and onKeyDown only report to the agent before
     * delegating.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PromotionProductDiscountActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PromotionProductDiscountActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PromotionProductDiscountActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PromotionProductDiscountActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PromotionProductDiscountActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /** The adapter's listener: its row click handler reaches this screen through activity. */
    public static class ItemClickHandler implements PromotionProductDiscountAdapter.OnItemClickListener {
        /**
         * The screen that row clicks act on, fixed when the handler is created.
         */
        public final PromotionProductDiscountActivity activity;

        public ItemClickHandler(PromotionProductDiscountActivity activity) {
            this.activity = activity;
        }
    }
}
