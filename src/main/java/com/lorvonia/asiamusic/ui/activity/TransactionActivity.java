/*
 * Transaction-record list screen with a type filter and cursor-based paging. At startup it fetches
 * the transaction types, selects the first one and loads that type's first page. Tapping the
 * filter fetches the types again and opens a chooser dialog built by updateList, with the current
 * selection marked. Pull-to-refresh reloads the first page with a null last_id, while load-more
 * sends the id of the last entry in records as the cursor. TransactionListCallback handles every
 * page response and receives the loadMore flag to tell the two cases apart.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.callback.TransactionListCallback;
import app.callback.TransactionListener;
import app.callback.TransactionSubmitCallback;
import app.ui.dialog.ChooseTransactionTypeDialog;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.BaseRequest;
import com.hjq.http.request.PostRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.CancelWithdrawApi;
import com.lorvonia.asiamusic.http.request.GetTranslationTypeApi;
import com.lorvonia.asiamusic.http.request.TransactionApi;
import com.lorvonia.asiamusic.http.response.TransactionBean;
import com.lorvonia.asiamusic.http.response.TransactionOutBean;
import com.lorvonia.asiamusic.http.response.TranslationTypeBean;
import com.lorvonia.asiamusic.ui.adapter.StickyTransAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TransactionActivity extends AppActivity implements OnRefreshLoadMoreListener { //账变记录

    public ImageView backButton;
    public TextView titleText;
    public LinearLayout typeFilterLayout;
    public TextView typeText;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * The list handed to StickyTransAdapter in initView as its data.
     */
    public List<TransactionOutBean> outBeans;
    public StickyTransAdapter adapter;
    /**
     * Flat record list that onLoadMore reads for its paging cursor; initView creates it empty.
     */
    public List<TransactionBean.ListBean> records;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction;
    }

    @Override
    public void initData() {
        loadTranslationTypes(false);
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_text);
        titleText.setText(R.string.transaction_title);
        typeFilterLayout = findViewById(R.id.type_filter_layout);
        typeText = findViewById(R.id.type_text);

        setOnClickListener(backButton, typeFilterLayout);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        outBeans = new ArrayList<>();
        records = new ArrayList<>();


        adapter = new StickyTransAdapter(this, outBeans);
        // An anonymous subclass with an empty body, so the row handler is ItemClickHandler as
        // written, bound to this activity.
        adapter.listener = new ItemClickHandler(this) {
                            };
        recyclerView.setAdapter(adapter);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.type_filter_layout) {//选择账变类型
            loadTranslationTypes(true);
        }
    }

    /**
     * Null until the first type list arrives; after that, refresh and load-more filter by it, and
     * the type dialog marks it as chosen.
     */
    public String selectedTypeId;

    //获取账变类型
    public final void loadTranslationTypes(final boolean showChooseTypeDialog) {
        // The progress dialog opened here is hidden in onSucceed.
        showDialog();
        BaseRequest<PostRequest> request = new PostRequest(this);
        request.api(new GetTranslationTypeApi());
        ((PostRequest) request).request(new HttpCallback<HttpData<ArrayList<TranslationTypeBean>>>(this) {
            @Override
            public void onSucceed(HttpData<ArrayList<TranslationTypeBean>> arrayListHttpData) {
                hideDialog();
                if (arrayListHttpData != null) {
                    if (showChooseTypeDialog) {
                        updateList(TransactionActivity.this, arrayListHttpData.getData());
                    } else {
                        List<TranslationTypeBean> list = arrayListHttpData.getData();
                        if (list != null && list.size() > 0) {
                            selectedTypeId = list.get(0).getId();
                            typeText.setText(list.get(0).getName());
                            loadTransactions(false, "", selectedTypeId, null);
                        }

                    }

                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
            }
        });
    }

    //加载账变记录
    public final void loadTransactions(final boolean loadMore, String trans_type, String type, String last_id) {
        BaseRequest<PostRequest> request = new PostRequest(this);
        request.api(new TransactionApi()
                .setTrans_type(trans_type)
                .setType(type)
                .setLast_id(last_id)
        );
        ((PostRequest) request).request(new TransactionListCallback(this, this, loadMore));

    }

    //弹出账变类型选择框
    public static void updateList(TransactionActivity activity, List<TranslationTypeBean> types) {
        ChooseTransactionTypeDialog chooseTransactionTypeDialog = new ChooseTransactionTypeDialog(activity);
        // The dialog's list is cleared before the add, so each time it opens it holds exactly the
        // fetched types.
        chooseTransactionTypeDialog.types.clear();
        chooseTransactionTypeDialog.types.addAll(types);
        String selectedTypeId = activity.selectedTypeId;
        chooseTransactionTypeDialog.selectedId = selectedTypeId;
        // 标记当前已选中的类型
        if (!TextUtils.isEmpty(selectedTypeId)) {
            // Each entry whose id equals the selected id gets choose set to true; with ids 1 to 5
            // and "3" selected, only the third is marked, and with no selection nothing is marked.
            for (int i = 0; i < chooseTransactionTypeDialog.types.size(); i++) {
                if (selectedTypeId.equals(chooseTransactionTypeDialog.types.get(i).getId())) {
                    chooseTransactionTypeDialog.types.get(i).choose = true;
                }
            }
        }
        // The adapter is notified after the choose flags are set so the marks are drawn, and the
        // TransactionListener is given the activity so it can act on this screen.
        chooseTransactionTypeDialog.typeAdapter.notifyDataSetChanged();
        chooseTransactionTypeDialog.listener = new TransactionListener(activity);
        chooseTransactionTypeDialog.show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout helper) {
        // Uses the last record's id as the cursor for the next page. With no records loaded there
        // is no cursor, so the load-more is finished without a request.
        if (records.isEmpty()) {
            helper.finishLoadMore();
            return;
        }
        TransactionBean.ListBean lastItem = records.get(records.size() - 1);
        loadTransactions(true, "", selectedTypeId, lastItem.getId());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout helper) {
        // Refresh always restarts from the first page of the selected type because it passes no
        // cursor.
        loadTransactions(false, "", selectedTypeId, null);
    }

    /**
     * Static helper that sends the record's id as log_id to CancelWithdrawApi, passing the
     * activity to TransactionSubmitCallback twice, once as the context and once as the second
     * argument.
     */
    public static void cancelWithdraw(TransactionActivity activity, TransactionBean.ListBean item) {
        //取消提款  提现申请
        PostRequest httpRequest = new PostRequest(activity);
        httpRequest.api(new CancelWithdrawApi().setLog_id(item.getId()));
        httpRequest.request(new TransactionSubmitCallback(activity, activity));
    }

    /** The adapter's listener: its row click handler reaches this screen through activity. */
    public static class ItemClickHandler implements StickyTransAdapter.TransactionListener {
        /**
         * Final reference to the screen this handler serves, assigned once in the constructor.
         */
        public final TransactionActivity activity;

        public ItemClickHandler(TransactionActivity activity) {
            this.activity = activity;
        }
    }
}
