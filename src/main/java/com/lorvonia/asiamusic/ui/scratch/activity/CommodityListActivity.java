/*
 * Shows scratch product categories in a wrapping flexbox and their commodities in a three-column
 * grid with pull-to-refresh and load-more. initData requests the category menu, handled by
 * CategoryListCallback; choosing a category or refreshing loads the first page, and load-more
 * passes the last item's id as the cursor. Tapping a type "1" commodity builds a ticket dialog
 * from locally loaded rules and prizes, and a type "2" one opens a gift dialog. The static
 * loadCommodities and buyCommodity take the activity as a parameter so callbacks and dialog
 * listeners can call them.
 */
package com.lorvonia.asiamusic.ui.scratch.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.config.AppConfig;
import app.scratch.callback.BuyCommodityCallback;
import app.scratch.callback.CategoryListCallback;
import app.scratch.callback.CommodityListCallback;
import app.scratch.callback.CommodityScratchConfirmListener;
import app.scratch.callback.CommodityScratchDialogListener;
import app.scratch.dialog.BuyGiftDialog;
import app.scratch.dialog.BuyTicketsDialog;
import app.scratch.resource.ScratchResourceLoader;
import app.util.Helpers;

import com.hjq.http.request.PostRequest;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.ui.scratch.adapter.CategaryAdapter;
import com.lorvonia.asiamusic.ui.scratch.adapter.CommodityAdapter;
import com.lorvonia.asiamusic.ui.scratch.adapter.PrizesAdapter;
import com.lorvonia.asiamusic.ui.scratch.request.BuyScratchCommodityApi;
import com.lorvonia.asiamusic.ui.scratch.request.GetCommodityListApi;
import com.lorvonia.asiamusic.ui.scratch.request.ProductMenuApi;
import com.lorvonia.asiamusic.ui.scratch.response.ProductMenuBean;
import com.lorvonia.asiamusic.ui.scratch.response.RulesBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

@NBSInstrumented
public class CommodityListActivity extends AppActivity {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView categoryRecycler;
    public RecyclerView commodityRecycler;
    /**
     * Both adapters are read by the refresh listeners, so the refresh and load-more guards depend
     * on their item counts.
     */
    public CategaryAdapter categoryAdapter;
    public CommodityAdapter commodityAdapter;

    public String TAG = CommodityListActivity.class.getSimpleName();

    /**
     * Category click handlers take the id from this list by adapter position, while refresh and
     * load-more read it from categoryAdapter, so both must hold the same items in the same order.
     */
    public ArrayList<ProductMenuBean> menuList = new ArrayList<>();

    public CommodityListActivity() {
        new ArrayList<>();
    }

    /**
     * A null lastId asks for the first page; lastId is also handed to CommodityListCallback with
     * the activity.
     */
    public static void loadCommodities(CommodityListActivity activity, String menuId, String lastId) {
        PostRequest request = new PostRequest(activity);
        request.api(new GetCommodityListApi().setMenu_id(menuId).setLast_id(lastId));
        request.request(new CommodityListCallback(activity, activity, lastId));
    }

    /**
     * Only the product id is sent; the name and type go to BuyCommodityCallback for handling the
     * result.
     */
    public static void buyCommodity(CommodityListActivity activity, String productId, String productName, String type) {
        PostRequest request = new PostRequest(activity);
        request.api(new BuyScratchCommodityApi().setId(productId));
        request.request(new BuyCommodityCallback(activity, activity, productId, productName, type));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_list;
    }

    /**
     * No view ids are handled here; only the monitoring hooks run.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void initView() {
        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.categoryRecycler = findViewById(R.id.rv_categary);
        this.commodityRecycler = findViewById(R.id.rv_commodity);

        // Pages forward using the last loaded commodity's id as the cursor. It reads the selected
        // category and the last grid item, and does nothing while either adapter is empty.
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (CommodityListActivity.this.categoryAdapter.getItemCount() == 0 || CommodityListActivity.this.commodityAdapter.getItemCount() == 0) {
                    // finishLoadMore ends the footer animation; without it the load-more indicator
                    // would stay visible when there is nothing to page from.
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The category id is turned into a string through StringBuilder whatever its type.
                // For example, a selected category with id 5 and a last grid item with id "88"
                // gives loadCommodities(activity, "5", "88").
                loadCommodities(CommodityListActivity.this, new StringBuilder().append(CommodityListActivity.this.categoryAdapter.getItem(CommodityListActivity.this.categoryAdapter.selectedPosition).getId()).toString(), CommodityListActivity.this.commodityAdapter.getItem(CommodityListActivity.this.commodityAdapter.getItemCount() - 1).getId());
            }
        });

        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (CommodityListActivity.this.categoryAdapter.getItemCount() == 0) {
                    return;
                }
                // Reloads the selected category from its first page by passing a null cursor.
                loadCommodities(CommodityListActivity.this, new StringBuilder().append(CommodityListActivity.this.categoryAdapter.getItem(CommodityListActivity.this.categoryAdapter.selectedPosition).getId()).toString(), null);
            }
        });

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Flex direction 0 is row and wrap 1 lets category chips flow onto new lines.
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        this.categoryRecycler.setLayoutManager(flexboxLayoutManager);
        this.categoryRecycler.setAdapter(this.categoryAdapter);
        this.categoryAdapter = new CategaryAdapter(this);
        this.categoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View childView, int position) {
                // The selection is updated before the load so the highlighted chip matches the
                // category being fetched.
                CommodityListActivity.this.categoryAdapter.setSelectedPosition(position);
                loadCommodities(CommodityListActivity.this, new StringBuilder().append(CommodityListActivity.this.menuList.get(position).getId()).toString(), null);
            }
        });
        this.categoryRecycler.setAdapter(this.categoryAdapter);

        // Three columns scrolling vertically.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.commodityRecycler.setLayoutManager(layoutManager);
        this.commodityAdapter = new CommodityAdapter(this);
        this.commodityAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            @SingleClick
            public void onItemClick(RecyclerView recyclerView, View childView, int position) {
                // Type "1" opens the ticket dialog and type "2" the gift dialog; any other type
                // does nothing.
                String type = CommodityListActivity.this.commodityAdapter.data.get(position).getType();
                if ("1".equals(type)) {
                    // Rules come from the scratch resource loader by the item's scratch key; if
                    // none are found, no dialog opens.
                    RulesBean rulesBean = ScratchResourceLoader.getInstance().loadRules(CommodityListActivity.this, CommodityListActivity.this.commodityAdapter.data.get(position).getScratch_key());
                    if (rulesBean != null) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        List<String> prizes = rulesBean.getPrize();
                        if (prizes != null && prizes.size() != 0) {
                            // Prizes are listed in two columns: entry i is paired with entry i + x.
                            int x;
                            // For an even count the split is exact, for example 6 prizes give x =
                            // 3 rows. Odd counts use Helpers.sizeDivOffset.
                            if (prizes.size() % 2 == 0) {
                                x = prizes.size() / 2;
                            } else {
                                x = Helpers.sizeDivOffset(prizes, 2, 1);
                            }
                            for (int i = 1; i <= x; i++) {
                                int pairedNumber = Helpers.appendAndAddSum(Helpers.buildIntString(i, "-"), prizes.get(i - 1), arrayList, i, x);
                                int pairedIndex = pairedNumber - 1;
                                // The paired index is checked against the list size, so a row
                                // whose partner would fall past the end adds only its first entry.
                                if (pairedIndex < prizes.size()) {
                                    Helpers.appendToList(Helpers.buildIntString(pairedNumber, "-"), prizes.get(pairedIndex), arrayList);
                                }
                            }
                        }
                        String rules = "";
                        // Khmer rules are used when the app language is "kh", otherwise English.
                        if ("kh".equals(AppConfig.getLanguage())) {
                            for (int index2 = 0; index2 < rulesBean.getRule_khr()
                                                                                          .size(); index2++) {
                                // Every rule except the last is passed to appendTwo together with
                                // "\r\n"; the last is appended alone.
                                if (index2 == rulesBean.getRule_khr()
                                                        .size() - 1) {
                                    rules = Helpers.newBuilder(rules).append((String) rulesBean.getRule_khr()
                                                                                                      .get(index2))
                                                     .toString();
                                } else {
                                    rules = Helpers.appendTwo(Helpers.newBuilder(rules), (String) rulesBean.getRule_khr()
                                                                                                                  .get(index2), "\r\n");
                                }
                            }
                        } else {
                            for (int index3 = 0; index3 < rulesBean.getRule_en()
                                                                                          .size(); index3++) {
                                if (index3 == rulesBean.getRule_en()
                                                        .size() - 1) {
                                    rules = Helpers.newBuilder(rules).append((String) rulesBean.getRule_en()
                                                                                                      .get(index3))
                                                     .toString();
                                } else {
                                    rules = Helpers.appendTwo(Helpers.newBuilder(rules), (String) rulesBean.getRule_en()
                                                                                                                  .get(index3), "\r\n");
                                }
                            }
                        }
                        rulesBean.toString();
                        arrayList.toString();
                        CommodityListActivity.this.commodityAdapter.data.get(position).toString();
                        // The dialog gets the name, prize rows, joined rules, the price list from
                        // the item's info and the item itself; its buy listener gets the position
                        // and type.
                        BuyTicketsDialog builder = new BuyTicketsDialog(CommodityListActivity.this);
                        builder.setTitle(CommodityListActivity.this.commodityAdapter.data.get(position).getName());
                        PrizesAdapter prizesAdapter = builder.prizesAdapter;
                        prizesAdapter.data = arrayList;
                        prizesAdapter.notifyDataSetChanged();
                        builder.rulesView.setText(rules);
                        builder.setPrices(CommodityListActivity.this.commodityAdapter.data.get(position).getInfo().getList());
                        builder.setCommodity(CommodityListActivity.this.commodityAdapter.data.get(position));
                        builder.buyListener = new CommodityScratchDialogListener(CommodityListActivity.this, position, type);
                        builder.show();
                    }
                } else if ("2".equals(type)) {
                    // Fills the gift dialog with the current and original amounts and the item's
                    // info, and hands the position and type to the confirm listener.
                    BuyGiftDialog.Builder builder2 = new BuyGiftDialog.Builder(CommodityListActivity.this);
                    String name = CommodityListActivity.this.commodityAdapter.data.get(position).getName();
                    builder2.titleView.setText(name);
                    builder2.setPrice(CommodityListActivity.this.commodityAdapter.data.get(position).getAmount());
                    builder2.setOriginalPrice(CommodityListActivity.this.commodityAdapter.data.get(position).getOld_amount());
                    builder2.setTicketList(CommodityListActivity.this.commodityAdapter.data.get(position).getInfo());
                    builder2.listener = new CommodityScratchConfirmListener(CommodityListActivity.this, position, type);
                    builder2.show();
                }
            }
        });
        this.commodityRecycler.setAdapter(this.commodityAdapter);
    }

    @Override
    public void initData() {
        // The menu response goes to CategoryListCallback, which receives the activity twice.
        PostRequest request = new PostRequest(this);
        request.api(new ProductMenuApi());
        request.request(new CategoryListCallback(this, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle and key override wraps the super call with the monitoring agent's hooks
        // and adds nothing else.
        NBSTraceEngine.startTracing(CommodityListActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CommodityListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CommodityListActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CommodityListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CommodityListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i, CommodityListActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }
}
