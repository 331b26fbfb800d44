/*
 * Lists the withdrawal channels and passes the one the user taps to the withdraw-operation screen.
 * initData posts a TransactionChannelApi request with type "2" and hands this activity to
 * WithdrawChannelCallback for the response. initView attaches a TopupAdapter to the RecyclerView,
 * and each item click updates selectedChannel. The withdraw button then starts
 * Withdraw_OperateActivity with that channel, and the title bar's right action opens
 * TransactionActivity.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.WithdrawChannelCallback;
import com.hjq.http.request.PostRequest;

import app.aop.SingleClick;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.TransactionChannelApi;
import com.lorvonia.asiamusic.http.response.TransactionChannelBean;
import com.lorvonia.asiamusic.ui.adapter.TopupAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 取款渠道
 */
@NBSInstrumented
public class WithdrawActivity extends AppActivity {

    public RecyclerView recyclerView;
    public AppCompatButton withdrawButton;
    public TopupAdapter adapter;
    /**
     * Set only by an item click, so it stays null until the user taps a row.
     */
    public TransactionChannelBean selectedChannel;


    @Override
    public int getLayoutId() {
        return R.layout.withdraw_activity;
    }



    @Override
    public void initData() {
        // Load the withdraw channels (type "2")
        PostRequest withdrawChannel = new PostRequest(this);
        withdrawChannel.api(new TransactionChannelApi().setType("2"));
        withdrawChannel.request(new WithdrawChannelCallback(this, this));

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.lv_transaction_channel_list);
        withdrawButton = (AppCompatButton) findViewById(R.id.btn_withdraw);


        adapter = new TopupAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                adapter.toggleSelection(position);
                // Read from adapter.data at the clicked position, so it follows whatever list the
                // adapter holds at the moment of the tap.
                selectedChannel = adapter.data.get(position);
            }
        });
        recyclerView.setAdapter(adapter);

        // 设置点击监听
        setOnClickListener(R.id.btn_withdraw);
    }

    @SingleClick
    @Override
    public void onRightClick(TitleBar titleBar) {
        Intent intent = new Intent(this, TransactionActivity.class);
        // The "from" extra carries the simple class name "WithdrawActivity", so
        // TransactionActivity can tell which screen opened it.
        intent.putExtra("from", WithdrawActivity.class.getSimpleName());
        startActivity(intent);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_withdraw) {
            Withdraw_OperateActivity.start(this, selectedChannel);
        }
    }
}
