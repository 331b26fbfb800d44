package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.aop.ClickGuard;
import app.common.base.aop.SingleClick;
import app.common.base.helper.AppConfig;
import app.common.base.helper.UserSession;
import app.callback.BuyCommodityCallback;
import app.callback.DownloadSourceCallback;
import app.callback.PromotionScratchCallback;
import app.callback.PromotionScratchDialogListener;
import app.callback.ScratchPurchaseDialogListener;
import app.common.base.ui.scratch.dialog.BuyGiftDialogBuilder;
import app.common.base.ui.scratch.dialog.BuyTicketsDialogBuilder;
import app.scratch.resource.ScratchResourceLoader;

import c.k.c.k.g_2;
import c.k.d.d_2;
import c.o.a.a.b.b.f_2;
import c.o.a.a.b.d.h_2;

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

import i.a.b.a.b_2;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@NBSInstrumented
public class PromotionOnlyForYouActivity extends AppActivity {
    public static Annotation onClickAnnotation;
    public static final i.a.a.a.a_2 onClickJoinPoint;
    public static final String className = PromotionOnlyForYouActivity.class.getSimpleName();
    public ImageView backButton;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public String title;

    public List<PromotionInfoBean> promotionList;
    public PromotionOnlyForYouAdapter adapter;

    // Join point description used by the single-click check woven into onClick
    static {
        b_2 factory = new b_2("PromotionOnlyForYouActivity.java", PromotionOnlyForYouActivity.class);
        onClickJoinPoint = factory.d("method-execution",
                factory.c("1", "onClick", "com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity",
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
        refreshLayout.u(new h_2() {
            @Override
            public void q(@NonNull f_2 refreshLayout) {
                initData();
            }

            @Override
            public void c(@NonNull f_2 refreshLayout) {

            }
        });
        refreshLayout.r(false);
        promotionList = new ArrayList<>();
        recyclerView = findViewById(R.id.rv_promotion_only_for_you);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this same list; initData clears and refills it in place instead of
        // replacing it.
        adapter = new PromotionOnlyForYouAdapter(this, promotionList);
        recyclerView.setAdapter(adapter);
        adapter.clickListener = new PromotionOnlyForYouAdapter.OnOnlyForYouPromotionClickListener() {
            @Override
            public void onPromotionItemClickListener(PromotionInfoBean item) {
            }

            @Override
            public void onPromoItemClickListener(String productId) {
                // Only the product id path does anything; a click on the whole item is ignored.
                loadCommodityInfo(PromotionOnlyForYouActivity.this, productId);
            }
        };
    }

    @Override
    public void initData() {
        // Cleared before the request so that a refresh does not append the same entries twice.
        promotionList.clear();
        showDialog();
        g_2 httpRequest = new g_2(this);
        httpRequest.a(new PromotionListApi());
        httpRequest.f(new c.k.c.i.a(this) {
            @Override
            public void onSucceed(Object o) {
                HttpData result = (HttpData) o;
                // The dialog is hidden before the null check, so an empty response still dismisses
                // it.
                PromotionOnlyForYouActivity.this.hideDialog();
                refreshLayout.j();
                refreshLayout.h();
                if (result == null || result.getData() == null) {
                    return;
                }

                List<PromotionListBean> promoList = (List<PromotionListBean>) result.getData();
                for (int i = 0; i < promoList.size(); i++) {
                    // Only groups titled "4" are shown. Every matching group is appended, and the
                    // adapter is notified once per group.
                    if ("4".equals(promoList.get(i).getTitle())) {
                        List<PromotionInfoBean> promotionTmp = promoList.get(i).getList();
                        promotionList.addAll(promotionTmp);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * A click on the same view id within singleClick.value() milliseconds of the last accepted one
     * is logged and dropped. A click on a different view passes at once.
     */
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            i.a.a.a joinPoint = b_2.b(onClickJoinPoint, this, this, view);
            ClickGuard clickGuard = ClickGuard.getInstance();
            i.a.a.a proceedingJoinPoint = (i.a.a.c_2) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                // The annotation is looked up by reflection on the first click only and cached in
                // the static field.
                annotation = PromotionOnlyForYouActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = proceedingJoinPoint.a();
            View clickedView = null;
            // Takes the last View among the arguments. Without one, nothing runs, not even
            // super.onClick.
            for (Object param : args) {
                if (param instanceof View) {
                    clickedView = (View) param;
                }
            }
            if (clickedView != null) {
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                // Ignore a repeated click on the same view within the configured interval
                if (currentTimeMillis - clickGuard.lastClickTime < singleClick.value()
                        && clickedView.getId() == clickGuard.lastViewId) {
                    Log.i("SingleClick", "发生快速点击");
                } else {
                    // The time and id are recorded only for accepted clicks, so the interval is
                    // measured from the last click that went through.
                    clickGuard.lastClickTime = currentTimeMillis;
                    clickGuard.lastViewId = clickedView.getId();
                    // The base handler runs before the back button closes the screen.
                    super.onClick(view);
                    if (view.getId() == R.id.iv_only_for_you_back) {
                        finish();
                    }
                }
            }
            // Only reached when nothing above throws.
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable thrown) {
            // The declared return type lets this be written as a throw, so the compiler sees the
            // method end here.
            throw rethrow(thrown);
        }
    }

    public static void loadCommodityInfo(PromotionOnlyForYouActivity promotionOnlyForYouActivity, String productId) {
        // Throwing null raises a NullPointerException.
        if (promotionOnlyForYouActivity == null) {
            throw null;
        }

        // The request is sent only when isLoggedIn returns false.
        if (!UserSession.isLoggedIn()) {
            promotionOnlyForYouActivity.showDialog();
            g_2 request = new g_2(promotionOnlyForYouActivity);
            request.a(new GetCommodityInfoApi().setProduct_id(productId));
            request.f(new PromotionScratchCallback(promotionOnlyForYouActivity, promotionOnlyForYouActivity));
        }
    }

    public static void showCommodityDialog(PromotionOnlyForYouActivity promotionOnlyForYouActivity, CommodityBean commodityBean) {
        // Stays null when the rules have no prizes, and is then passed to the dialog as null.
        ArrayList<String> list = null;
        if (promotionOnlyForYouActivity == null) {
            throw null;
        }

        // Flag with 0 or 1 only. Type "1" checks its single scratch key; any other type checks
        // every entry and is 0 as soon as one is missing.
        int isDownloaded = 0;
        if ("1".equals(commodityBean.getType())) {
            if (ScratchResourceLoader.getInstance().findScratchDir(promotionOnlyForYouActivity, commodityBean.getScratch_key()) != null) {
                isDownloaded = 1;
            } else {
                promotionOnlyForYouActivity.getString(R.string.scratch_resource_not_available);
            }
        } else {
            List<CommodityBean.InfoBean.ListBean> dataList = commodityBean.getInfo().getList();
            if (dataList != null && dataList.size() > 0) {
                isDownloaded = 1;
                for (int i = 0; i < dataList.size(); i++) {
                    if (ScratchResourceLoader.getInstance().findScratchDir(promotionOnlyForYouActivity, dataList.get(i).getScratch_key()) == null) {
                        promotionOnlyForYouActivity.getString(R.string.scratch_resource_not_available);
                        isDownloaded = 0;
                        break;
                    }
                }
            } else {
                isDownloaded = 1;
            }
        }
        // When any resource is missing, this call starts a download and returns; no dialog is
        // shown.
        if (isDownloaded == 0) {
            String version = d_2.N(promotionOnlyForYouActivity.getContext(), "ticket_resource_version");
            // Falls back to version "0" when nothing is stored under the key.
            if (version == null) {
                version = "0";
            }
            g_2 request = new g_2(promotionOnlyForYouActivity);
            request.a(new DownloadSourceApi().setVersion(version));
            request.f(new DownloadSourceCallback(promotionOnlyForYouActivity, promotionOnlyForYouActivity));
            return;
        }
        String type = commodityBean.getType();
        if ("1".equals(type)) {
            RulesBean rulesBean = ScratchResourceLoader.getInstance().loadRules(promotionOnlyForYouActivity.getContext(), commodityBean.getScratch_key());
            // Without rules no dialog is shown at all.
            if (rulesBean == null) {
                return;
            }
            List<String> prizeList = rulesBean.getPrize();
            if (prizeList != null && prizeList.size() != 0) {
                ArrayList<String> newPrizeList = new ArrayList<>();
                int size;
                // Splits the prizes into two halves, the first taking the extra one when the count
                // is odd. With 5 prizes, size is 3 and the order becomes 1, 4, 2, 5, 3.
                if (prizeList.size() % 2 == 0) {
                    size = prizeList.size() / 2;
                } else {
                    size = prizeList.size() / 2 + 1;
                }
                // Interleave the first and second half so the prizes read in two columns
                for (int j = 1; j <= size; j++) {
                    // Labels are 1-based positions in the original list, so "4-" always names the
                    // fourth prize whatever its place in the new list.
                    newPrizeList.add(j + "-" + prizeList.get(j - 1));
                    int secondIndex = j + size;
                    // Stops the second column once it runs past the end; with an odd count the
                    // last row has only one entry.
                    if (secondIndex - 1 < prizeList.size()) {
                        newPrizeList.add(secondIndex + "-" + prizeList.get(secondIndex - 1));
                    }
                }
                list = newPrizeList;
            }
            // Joins the rule lines with "\r\n" and no trailing separator; an empty rule list
            // leaves the text empty. Only language "kh" uses the Khmer rules, every other value
            // gets English.
            String formatRule = "";
            if ("kh".equals(AppConfig.getLanguage())) {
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
            // Inserts the commodity's own price as the first option unless the list already starts
            // with an entry whose buy flag is "1". An empty or missing list always gets this
            // entry.
            if (priceList.size() == 0 || !"1".equals(priceList.get(0).getBuy())) {
                String id = commodityBean.getId();
                String amount = commodityBean.getAmount();
                String old_amount = commodityBean.getOld_amount();
                String discount_type = commodityBean.getDiscount_type();
                String discount = commodityBean.getDiscount();
                priceList.add(0, new CommodityBean.InfoBean.ListBean(id, amount, old_amount, "1", discount_type, discount, true));
            }
            BuyTicketsDialogBuilder ticketsDialog = new BuyTicketsDialogBuilder(promotionOnlyForYouActivity.getContext());
            ticketsDialog.setTitle(commodityBean.getName());
            ticketsDialog.setPrizes(list);
            ticketsDialog.rulesView.setText(formatRule);
            ticketsDialog.setPrice(priceList);
            ticketsDialog.setPreviewImage(commodityBean.getScratch_key());
            ticketsDialog.setCommodity(commodityBean);
            ticketsDialog.listener = new PromotionScratchDialogListener(promotionOnlyForYouActivity, type, commodityBean);
            ticketsDialog.show();
        } else if ("2".equals(type)) {
            BuyGiftDialogBuilder giftDialog = new BuyGiftDialogBuilder(promotionOnlyForYouActivity.getContext());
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

    public static void buyCommodity(PromotionOnlyForYouActivity promotionOnlyForYouActivity, String id, String buyThisCommodity, String commodityId) {
        if (promotionOnlyForYouActivity == null) {
            throw null;
        }

        g_2 request = new g_2(promotionOnlyForYouActivity);
        request.a(new BuyScratchCommodityApi().setId(id));
        request.f(new BuyCommodityCallback(promotionOnlyForYouActivity, promotionOnlyForYouActivity, id, buyThisCommodity, commodityId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the creation itself falls inside the trace.
        NBSTraceEngine.startTracing(PromotionOnlyForYouActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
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
        NBSActionInstrumentation.onKeyDownAction(keyCode, PromotionOnlyForYouActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable is thrown unchanged, checked or not.
        throw (T) thrown;
    }
}
