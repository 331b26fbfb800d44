/*
 * Shows one scratch order. start() launches this activity with an orderId extra; initData reads
 * that id, and loadOrderData posts GetScratchOrderDataApi with it, handing the reply to
 * ScratchRecordDetailCallback along with this activity. The view fields are public and are bound
 * in initView before initData sends the request. onResume reloads the same order once whenever
 * needRefresh has been set, then clears the flag.
 */
package com.lorvonia.asiamusic.ui.scratch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.request.PostRequest;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import app.scratch.callback.ScratchRecordDetailCallback;
import com.lorvonia.asiamusic.ui.scratch.request.GetScratchOrderDataApi;
import com.lorvonia.asiamusic.ui.scratch.response.ScratchOrderDataBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 刮刮乐记录详情
 */

@NBSInstrumented
public class ScratchRecordDetailActivity extends AppActivity {
    /**
     * Null if the intent lacks the extra; the null is still sent with the request, and onResume
     * reloads reuse this value.
     */
    public String orderId;

    public LinearLayout contentLayout;
    public ImageView statusImage;
    public TextView titleText;
    public TextView priceText;
    public TextView dateText;
    public TextView nameText;
    public TextView countText;
    public TextView amountText;
    public TextView timeText;
    public TextView statusText;
    public TextView prizeText;
    public TextView codeText;
    /**
     * Bound to the empty-list layout of scratch_detail; this class does not show or hide it.
     */
    public RelativeLayout emptyLayout;
    public RecyclerView recyclerView;
    public TextView remarkText;
    /** The detail views that ScratchRecordDetailCallback fills from the order reply. */
    public ImageView productImage;
    public TextView productName;
    public TextView prizeMoneyText;
    public TextView prizeLevelTitle;
    public TextView prizeLevelText;
    public TextView netPayText;
    public TextView addTimeText;
    public TextView serialNumberTitle;
    public TextView serialNumberText;
    public TextView ticketDetailButton;
    public TextView scratchAgainButton;
    public TextView listTitle;

    /**
     * Never assigned in this class, so it stays null unless it is set through this public field.
     */
    public ScratchOrderDataBean orderData;
    /**
     * Set from outside this class to request a reload on the next onResume; onResume clears it
     * first, so one set causes one reload.
     */
    public boolean needRefresh = false;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ScratchRecordDetailActivity.class);
        // The extra is stored under the key "orderId", the same key initData reads back.
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scratch_detail;
    }

    @Override
    public void initView() {
        // The first fifteen views are cast explicitly, and the rest rely on the generic
        // findViewById. Any id missing from scratch_detail leaves its field null.
        contentLayout = (LinearLayout) findViewById(R.id.sd_content_layout);
        statusImage= (ImageView) findViewById(R.id.sd_status_image);
        titleText= (TextView) findViewById(R.id.sd_title);
        priceText= (TextView) findViewById(R.id.sd_price);
        dateText= (TextView) findViewById(R.id.sd_date);
        nameText= (TextView) findViewById(R.id.sd_name);
        countText= (TextView) findViewById(R.id.sd_count);
        amountText= (TextView) findViewById(R.id.sd_amount);
        timeText= (TextView) findViewById(R.id.sd_time);
        statusText= (TextView) findViewById(R.id.sd_status);
        prizeText= (TextView) findViewById(R.id.sd_prize);
        codeText= (TextView) findViewById(R.id.sd_code);
        emptyLayout= (RelativeLayout) findViewById(R.id.sd_orderlist_empty_layout);
        recyclerView= (RecyclerView) findViewById(R.id.sd_recycler_view);
        remarkText = (TextView) findViewById(R.id.sd_remark);
        productImage = findViewById(R.id.sd_product_image);
        productName = findViewById(R.id.sd_product_name);
        prizeMoneyText = findViewById(R.id.sd_prize_money);
        prizeLevelTitle = findViewById(R.id.sd_prize_level_title);
        prizeLevelText = findViewById(R.id.sd_prize_level);
        netPayText = findViewById(R.id.sd_net_pay);
        addTimeText = findViewById(R.id.sd_add_time);
        serialNumberTitle = findViewById(R.id.sd_serial_number_title);
        serialNumberText = findViewById(R.id.sd_serial_number);
        ticketDetailButton = findViewById(R.id.sd_ticket_detail);
        scratchAgainButton = findViewById(R.id.sd_scratch_again);
        listTitle = findViewById(R.id.sd_list_title);
    }

    @Override
    public void initData() {
        // With no intent, orderId stays null and the request is still sent.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        loadOrderData(orderId);
    }

    public final void loadOrderData(String orderId) {
        // Each call builds a new request and a new callback, so the first load and each onResume
        // reload deliver their own reply.
        PostRequest request = new PostRequest(this);
        request.api(new GetScratchOrderDataApi().setOrder_list_id(orderId));
        request.request(new ScratchRecordDetailCallback(this, this));
    }

    @Override
    public void onClick(View view) {
        // Only reports the click to instrumentation; no view is handled here.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ScratchRecordDetailActivity.class.getName());
        super.onResume();
        // The flag is checked after super.onResume. On the first resume it is still false, so the
        // initial load comes only from initData.
        if (needRefresh) {
            needRefresh = false;
            loadOrderData(orderId);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The lifecycle overrides place super between the instrumentation begin and end hooks;
        // onStop reports before super and has no end hook.
        NBSTraceEngine.startTracing(ScratchRecordDetailActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ScratchRecordDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ScratchRecordDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ScratchRecordDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ScratchRecordDetailActivity.class.getName());
        super.onStop();
    }
}
