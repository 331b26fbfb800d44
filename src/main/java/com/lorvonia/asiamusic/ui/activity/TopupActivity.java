/*
 * Lists top-up channels and sends the user either to a payment screen or to offline biller-code
 * instructions. initData posts TransactionChannelApi with type "1" and hands the response to
 * TopupChannelCallback. Tapping a row in TopupAdapter records selectedType and selectedChannel and
 * switches between the pay button and the offline hint. onClick then reads that selection: the pay
 * button opens Topup_WingActivity for some types, and the copy button shows the channel
 * description in a dialog, in the current language. The title bar's right action opens
 * TransactionActivity.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.request.PostRequest;
import app.aop.SingleClick;
import app.config.AppConfig;
import app.callback.TopupChannelCallback;
import app.ui.dialog.CommonTipsDialog;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.TransactionChannelApi;
import com.lorvonia.asiamusic.http.response.TransactionChannelBean;
import com.lorvonia.asiamusic.ui.adapter.TopupAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class TopupActivity extends AppActivity {

    public RecyclerView channelList;
    public TopupAdapter channelAdapter;
    public AppCompatButton payButton, billerButton;
    public RelativeLayout offlineLayout;

    /**
     * Both fields keep their initial values until a row is tapped. selectedType starts as an empty
     * string, so before any tap the pay branch matches no type.
     */
    public TransactionChannelBean selectedChannel;
    public String selectedType = "";

    @Override
    public @LayoutRes
    int getLayoutId() {
        return R.layout.activity_topup;
    }

    @Override
    public void initView() {
        channelList = findViewById(R.id.topup_rlv_channel);

        payButton = findViewById(R.id.topup_btn_pay);

        offlineLayout = findViewById(R.id.y4_rl_offline_topup_hint);
        billerButton = findViewById(R.id.y4_btn_offline_biller_code);

        channelAdapter = new TopupAdapter(getContext());
        channelAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Selection is toggled first, then the type and the channel are copied from the
                // same row of adapter.data, so both fields always describe one channel.
                channelAdapter.toggleSelection(position);
                selectedType = channelAdapter.data.get(position).getType();
                selectedChannel = channelAdapter.data.get(position);
                // is_online "1" shows the pay button. Any other value, including null, shows the
                // offline layout with the biller code appended directly to the label; for example,
                // biller code "88" gives the biller_code string followed by "88".
                if ("1".equals(channelAdapter.data.get(position).getIs_online())) {
                    payButton.setVisibility(View.VISIBLE);
                    offlineLayout.setVisibility(View.GONE);
                } else {
                    payButton.setVisibility(View.GONE);
                    offlineLayout.setVisibility(View.VISIBLE);
                    billerButton.setText(getString(R.string.biller_code) + selectedChannel.getBiller_code());
                }
            }
        });
        channelList.setAdapter(channelAdapter);

        // Both the pay button and the copy button inside the offline layout are routed to onClick.
        setOnClickListener(R.id.topup_btn_pay, R.id.y4_btn_copy);
    }

    @Override
    public void initData() {
        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(new TransactionChannelApi()
                .setType("1"));
        httpRequest.request(new TopupChannelCallback(this, this));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.topup_btn_pay:
                // Type "1" passes the localized description and type "5" passes null. Any other
                // type, including the empty initial value, opens nothing.
                if (selectedType.equals("1")) {
                    String description;
                    // Only the exact code "en" picks the English description; every other language
                    // value uses description_kh.
                    if (AppConfig.getLanguage().equals("en")) {
                        description = selectedChannel.getDescription();
                    }else {
                        description = selectedChannel.getDescription_kh();
                    }
                    Topup_WingActivity.start(this, selectedType, description);
                }else if (selectedType.equals("3")) {
                    // nothing is opened for type 3
                }else if (selectedType.equals("5")) {
                    Topup_WingActivity.start(this, selectedType, null);
                }
                break;
            case R.id.y4_btn_copy:
                String description;
                if (AppConfig.getLanguage().equals("en")) {
                    description = selectedChannel.getDescription();
                }else {
                    description = selectedChannel.getDescription_kh();
                }
                // The dialog shows the description chosen by the same language rule as the pay
                // path, and its confirm button is labelled with _understand.
                CommonTipsDialog copyDialog = new CommonTipsDialog(getContext());
                copyDialog.setTitleRes(R.string.copy_to_clipboard);
                copyDialog.confirmView.setText(R.string._understand);
                copyDialog.titleView4.setText(description);
                copyDialog.show();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @SingleClick
    @Override
    public void onRightClick(TitleBar titleBar) {
        // The "from" extra is set to the simple class name, which is "TopupActivity".
        Intent intent = new Intent(this, TransactionActivity.class);
        intent.putExtra("from", TopupActivity.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin hooks run before the superclass lifecycle call and end hooks run after it, here
        // and in the overrides below.
        NBSTraceEngine.startTracing(TopupActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,TopupActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TopupActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TopupActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TopupActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TopupActivity.class.getName());
        super.onStop();
    }
}
