/*
 * Fills WithdrawActivity's channel list once the withdrawal channels load. The withdraw button
 * becomes visible, the adapter receives the new list and its selection settings, and the first
 * channel is preselected and stored as the activity's selectedChannel.
 */
package app.callback;

import android.view.View;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.TransactionChannelBean;
import com.lorvonia.asiamusic.ui.activity.WithdrawActivity;

import java.util.List;

/**
 * Callback for withdrawal channels on WithdrawActivity
 */
public class WithdrawChannelCallback extends HttpCallback<HttpData<List<TransactionChannelBean>>> {

    public final WithdrawActivity activity;

    public WithdrawChannelCallback(WithdrawActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<List<TransactionChannelBean>> result) {
        HttpData httpData = (HttpData) result;
        activity.withdrawButton.setVisibility(View.VISIBLE);
        activity.adapter.data = (List<TransactionChannelBean>) httpData.getData();
        activity.adapter.notifyDataSetChanged();
        // The selection settings are assigned before selectPositions(0), so that call sees them.
        activity.adapter.selectMode = 1;
        activity.adapter.maxSelected = 1;
        activity.adapter.selectPositions(0);
        // Index 0 is read here and in selectPositions, so the server must return at least one
        // channel.
        activity.selectedChannel = (TransactionChannelBean) activity.adapter.getItem(0);
    }
}
