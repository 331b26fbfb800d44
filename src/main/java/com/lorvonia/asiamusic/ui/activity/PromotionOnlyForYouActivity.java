/*
 * Shows a refreshable list of promotions taken from the promotion-list response. Tapping a row
 * fetches that commodity's details, checks that its scratch resources exist on the device, and
 * then opens a ticket or gift purchase dialog. initView must run before initData, because initData
 * clears and refills promotionList, which is the same list instance handed to the adapter.
 * Pull-to-refresh runs initData again. Loading a commodity, building its dialog and buying it are
 * static methods that take the activity as an argument, and each request callback or dialog
 * listener they create is given that activity. onClick ignores fast repeat taps on the same view,
 * and the lifecycle overrides wrap their superclass calls in performance instrumentation hooks.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.config.AppConfig;
import app.callback.BuyCommodityCallback;
import app.callback.DownloadSourceCallback;
import app.callback.PromotionScratchCallback;
import app.callback.PromotionScratchDialogListener;
import app.callback.ScratchPurchaseDialogListener;
import app.scratch.dialog.BuyGiftDialog;
import app.scratch.dialog.BuyTicketsDialog;
import app.scratch.resource.ScratchResourceLoader;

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
import com.lorvonia.asiamusic.ui.adapter.PromotionOnlyForYouAdapter;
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
public class PromotionOnlyForYouActivity extends AppActivity {
    /**
     * Cached SingleClick annotation of onClick, looked up by reflection on the first click and
     * reused by every later click on any instance.
     */
    public static Annotation onClickAnnotation;
    /**
     * Describes the onClick method to the click guard; built once in the static initializer below.
     */
    public static final JoinPoint.StaticPart onClickJoinPoint;
    public static final String className = PromotionOnlyForYouActivity.class.getSimpleName();
    public ImageView backButton;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public String title;

    /**
     * Backing list shared with the adapter, so it is changed in place and never replaced.
     */
    public List<PromotionInfoBean> promotionList;
    /** The product id of the last tapped item; requested again once missing resources are downloaded. */
    public String productId;
    public PromotionOnlyForYouAdapter adapter;

    // Join point description used by the single-click check woven into onClick
    static {
        Factory factory = new Factory("PromotionOnlyForYouActivity.java", PromotionOnlyForYouActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity",
                "android.view.View", "v", "", "void"), 128);
    }

    @Override
    public int getLayoutId() {
        return R.layout.only_for_you_activity;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_only_for_you_back);
        setOnClickListener(backButton);
        refreshLayout = findViewById(R.id.srl_only_for_you_refresh);
        // A pull-down gesture reloads the whole list through initData. The load-more callback is
        // empty because paging is switched off just below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setEnableLoadMore(false);
        // Must exist before the adapter is created, since the adapter receives this exact list.
        promotionList = new ArrayList<>();
        recyclerView = findViewById(R.id.rv_promotion_only_for_you);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PromotionOnlyForYouAdapter(this, promotionList);
        recyclerView.setAdapter(adapter);
        // A row tap with a product id starts the commodity lookup. The other click callback is
        // left empty, so those taps do nothing.
        adapter.itemClickListener = new ItemClickHandler(this) {
            public void onPromotionItemClickListener(PromotionInfoBean item) {
            }

            public void onPromoItemClickListener(String productId) {
                loadCommodityInfo(PromotionOnlyForYouActivity.this, productId);
            }
        };
    }

    @Override
    public void initData() {
        // Clears the list first so that a refresh replaces the rows instead of adding to them, and
        // notifies the adapter before the request starts.
        promotionList.clear();
        adapter.notifyDataSetChanged();
        showDialog();
        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(new PromotionListApi());
        httpRequest.request(new HttpCallback<HttpData<List<PromotionListBean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<PromotionListBean>> o) {
                HttpData result = (HttpData) o;
                // The progress dialog and the refresh spinner are stopped before the null check,
                // so an empty response still ends the loading state.
                PromotionOnlyForYouActivity.this.hideDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (result == null || result.getData() == null) {
                    return;
                }

                List<PromotionListBean> promoList = (List<PromotionListBean>) result.getData();
                // Only groups whose title equals "4" contribute rows. If several groups match,
                // their items are appended in response order, and if none match the list stays
                // empty.
                for (int i = 0; i < promoList.size(); i++) {
                    if ("4".equals(promoList.get(i).getTitle())) {
                        List<PromotionInfoBean> promotionTmp = promoList.get(i).getList();
                        promotionList.addAll(promotionTmp);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // On failure the list stays cleared from the start of initData, and only the
                // loading indicators are stopped.
                super.onFail(e);
                PromotionOnlyForYouActivity.this.hideDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // Any throwable, checked or not, is passed on unchanged through rethrow. onClickEventExit
        // is then skipped for that click.
        try {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ClickGuard clickGuard = ClickGuard.aspectOf();
            JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            // getDeclaredMethod can throw a checked exception here, and the catch below carries it
            // out.
            if (annotation == null) {
                annotation = PromotionOnlyForYouActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;
            // Takes the last View among the arguments. With no View argument nothing is handled,
            // but the exit hook still runs.
            for (Object param : args) {
                if (param instanceof View) {
                    clickedView = (View) param;
                }
            }
            if (clickedView != null) {
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                // Ignore a repeated click on the same view within the configured interval
                if (currentTimeMillis - clickGuard.lastClickTime < singleClick.value()
                        && clickedView.getId() == clickGuard.lastClickViewId) {
                    Log.i("SingleClick", "发生快速点击");
                } else {
                    // The guard state comes from ClickGuard.aspectOf(), so the last accepted tap
                    // time and view id are the ones that instance holds, not per-activity fields.
                    clickGuard.lastClickTime = currentTimeMillis;
                    clickGuard.lastClickViewId = clickedView.getId();
                    super.onClick(view);
                    // The back button closes the screen, but only after the superclass has handled
                    // the click.
                    if (view.getId() == R.id.iv_only_for_you_back) {
                        finish();
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Does nothing when there is no network: no dialog and no message. Otherwise it shows the
     * progress dialog and requests the commodity for productId.
     */
    public static void loadCommodityInfo(PromotionOnlyForYouActivity promotionOnlyForYouActivity, String productId) {
        if (promotionOnlyForYouActivity == null) {
            throw null;
        }

        if (AppUtils.isNetworkAvailable(promotionOnlyForYouActivity)) {
            promotionOnlyForYouActivity.showDialog();
            PostRequest request = new PostRequest(promotionOnlyForYouActivity);
            request.api(new GetCommodityInfoApi().setProduct_id(productId));
            request.request(new PromotionScratchCallback(promotionOnlyForYouActivity, promotionOnlyForYouActivity));
        }
    }

    /**
     * Makes sure every scratch resource the commodity needs is present before building a dialog.
     * If any is missing, it requests a resource download and returns without showing a dialog.
     */
    public static void showCommodityDialog(PromotionOnlyForYouActivity promotionOnlyForYouActivity, CommodityBean commodityBean) {
        ArrayList<String> list = null;
        if (promotionOnlyForYouActivity == null) {
            throw null;
        }

        int isDownloaded = 0;
        // A type "1" commodity needs only its own scratch key. Any other type needs the key of
        // each list entry, and a null or empty list counts as fully present.
        if ("1".equals(commodityBean.getType())) {
            if (ScratchResourceLoader.getInstance().findScratchDir(promotionOnlyForYouActivity, commodityBean.getScratch_key()) != null) {
                isDownloaded = 1;
            } else {
                Toast.makeText(promotionOnlyForYouActivity, promotionOnlyForYouActivity.getString(R.string.scratch_resource_not_available), Toast.LENGTH_SHORT).show();
            }
        } else {
            List<CommodityBean.InfoBean.ListBean> dataList = commodityBean.getInfo().getList();
            if (dataList != null && dataList.size() > 0) {
                isDownloaded = 1;
                for (int i = 0; i < dataList.size(); i++) {
                    // Stops at the first missing key, so only one toast is shown however many keys
                    // are missing.
                    if (ScratchResourceLoader.getInstance().findScratchDir(promotionOnlyForYouActivity, dataList.get(i).getScratch_key()) == null) {
                        Toast.makeText(promotionOnlyForYouActivity, promotionOnlyForYouActivity.getString(R.string.scratch_resource_not_available), Toast.LENGTH_SHORT).show();
                        isDownloaded = 0;
                        break;
                    }
                }
            } else {
                isDownloaded = 1;
            }
        }
        if (isDownloaded == 0) {
            // A missing stored version is sent as "0".
            String version = AppUtils.getScratchInfo(promotionOnlyForYouActivity.getContext(), "ticket_resource_version");
            if (version == null) {
                version = "0";
            }
            PostRequest request = new PostRequest(promotionOnlyForYouActivity);
            request.api(new DownloadSourceApi().setVersion(version));
            request.request(new DownloadSourceCallback(promotionOnlyForYouActivity, promotionOnlyForYouActivity));
            return;
        }
        String type = commodityBean.getType();
        if ("1".equals(type)) {
            // Without rules for the scratch key, no dialog is shown.
            RulesBean rulesBean = ScratchResourceLoader.getInstance().loadRules(promotionOnlyForYouActivity.getContext(), commodityBean.getScratch_key());
            if (rulesBean == null) {
                return;
            }
            List<String> prizeList = rulesBean.getPrize();
            if (prizeList != null && prizeList.size() != 0) {
                ArrayList<String> newPrizeList = new ArrayList<>();
                int size;
                // The first half of the list gets the extra item when the count is odd: 5 prizes
                // give size 3, while 4 prizes give size 2.
                if (prizeList.size() % 2 == 0) {
                    size = prizeList.size() / 2;
                } else {
                    size = prizeList.size() / 2 + 1;
                }
                // Interleave the first and second half so the prizes read in two columns
                for (int j = 1; j <= size; j++) {
                    // Each prize is labelled with its 1-based position. For prizes a to e (size
                    // 3), the output is 1-a, 4-d, 2-b, 5-e, 3-c. At j = 3, secondIndex is 6 and 6
                    // - 1 < 5 fails, so no partner is added.
                    newPrizeList.add(j + "-" + prizeList.get(j - 1));
                    int secondIndex = j + size;
                    if (secondIndex - 1 < prizeList.size()) {
                        newPrizeList.add(secondIndex + "-" + prizeList.get(secondIndex - 1));
                    }
                }
                list = newPrizeList;
            }
            String formatRule = "";
            // Language "kh" uses rule_khr and every other language uses rule_en.
            if ("kh".equals(AppConfig.getLanguage())) {
                // Joins the rule lines with "\r\n" and leaves no separator after the last one. For
                // example, lines A and B become "A\r\nB".
                for (int i = 0; i < rulesBean.getRule_khr().size(); i++) {
                    if (i == rulesBean.getRule_khr().size() - 1) {
                        formatRule = new StringBuilder().append(formatRule).append(rulesBean.getRule_khr().get(i)).toString();
                    } else {
                        formatRule = new StringBuilder().append(formatRule).append(rulesBean.getRule_khr().get(i)).append("\r\n").toString();
                    }
                }
            } else {
                for (int i = 0; i < rulesBean.getRule_en().size(); i++) {
                    if (i == rulesBean.getRule_en().size() - 1) {
                        formatRule = new StringBuilder().append(formatRule).append(rulesBean.getRule_en().get(i)).toString();
                    } else {
                        formatRule = new StringBuilder().append(formatRule).append(rulesBean.getRule_en().get(i)).append("\r\n").toString();
                    }
                }
            }
            List<CommodityBean.InfoBean.ListBean> priceList = commodityBean.getInfo().getList();
            if (priceList == null) {
                priceList = new ArrayList<>();
            }
            // Makes sure the first price entry has buy "1". If the list is empty, or its first
            // entry is not "1", an entry built from the commodity's own id, amount, old amount and
            // discount fields is inserted at index 0 with buy "1" and a final flag of true.
            if (priceList.size() == 0 || !"1".equals(priceList.get(0).getBuy())) {
                String id = commodityBean.getId();
                String amount = commodityBean.getAmount();
                String old_amount = commodityBean.getOld_amount();
                String discount_type = commodityBean.getDiscount_type();
                String discount = commodityBean.getDiscount();
                priceList.add(0, new CommodityBean.InfoBean.ListBean(id, amount, old_amount, "1", discount_type, discount, true));
            }
            BuyTicketsDialog ticketsDialog = new BuyTicketsDialog(promotionOnlyForYouActivity.getContext());
            ticketsDialog.setTitle(commodityBean.getName());
            // list stays null when the rules have no prizes, so setPrizes can receive null.
            ticketsDialog.setPrizes(list);
            ticketsDialog.rulesView.setText(formatRule);
            ticketsDialog.setPrices(priceList);
            ticketsDialog.setPreviewImage(commodityBean.getScratch_key());
            ticketsDialog.setCommodity(commodityBean);
            ticketsDialog.buyListener = new PromotionScratchDialogListener(promotionOnlyForYouActivity, type, commodityBean);
            ticketsDialog.show();
        } else if ("2".equals(type)) {
            BuyGiftDialog.Builder giftDialog = new BuyGiftDialog.Builder(promotionOnlyForYouActivity.getContext());
            String name = commodityBean.getName();
            giftDialog.titleView.setText(name);
            giftDialog.setPrice(commodityBean.getAmount());
            giftDialog.setOriginalPrice(commodityBean.getOld_amount());
            giftDialog.setTicketList(commodityBean.getInfo());
            giftDialog.setCommodity(commodityBean);
            giftDialog.listener = new ScratchPurchaseDialogListener(promotionOnlyForYouActivity, commodityBean, type);
            giftDialog.show();
        }
    }

    /**
     * Posts the purchase for id and passes id, buyThisCommodity and commodityId on to the
     * callback. No network check is made here, unlike loadCommodityInfo.
     */
    public static void buyCommodity(PromotionOnlyForYouActivity promotionOnlyForYouActivity, String id, String buyThisCommodity, String commodityId) {
        if (promotionOnlyForYouActivity == null) {
            throw null;
        }

        PostRequest request = new PostRequest(promotionOnlyForYouActivity);
        request.api(new BuyScratchCommodityApi().setId(id));
        request.request(new BuyCommodityCallback(promotionOnlyForYouActivity, promotionOnlyForYouActivity, id, buyThisCommodity, commodityId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass setup is included in the
        // measurement.
        NBSTraceEngine.startTracing(PromotionOnlyForYouActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        // Each lifecycle override calls its begin or notify hook before the superclass call and
        // its end hook after it, where one exists.
        NBSApplicationStateMonitor.getInstance().activityStarted(PromotionOnlyForYouActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PromotionOnlyForYouActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PromotionOnlyForYouActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PromotionOnlyForYouActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Reports the key press and then leaves handling and the return value to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, PromotionOnlyForYouActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The adapter's listener: its row click handler reaches this screen through activity. */
    public static class ItemClickHandler implements PromotionOnlyForYouAdapter.OnOnlyForYouPromotionClickListener {
        /**
         * The screen that the click methods act on. It is fixed at construction.
         */
        public final PromotionOnlyForYouActivity activity;

        public ItemClickHandler(PromotionOnlyForYouActivity activity) {
            this.activity = activity;
        }
    }
}
