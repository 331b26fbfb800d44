package app.callback;

import android.view.View;

import core.http.callback.HttpCallback;
import core.http.callback.HttpRequestConfig;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.TransactionChannelBean;
import com.lorvonia.asiamusic.ui.activity.WithdrawActivity;

import java.util.List;

/**
 * Callback for withdrawal channels on WithdrawActivity
 */
public class WithdrawChannelCallback extends HttpCallback {

    public final WithdrawActivity activity;

    public WithdrawChannelCallback(WithdrawActivity activity, HttpRequestConfig config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;
        activity.withdrawButton.setVisibility(View.VISIBLE);
        // The adapter's list is replaced by reference and refreshed, then switched to single
        // selection with at most one item.
        activity.adapter.items = (List<TransactionChannelBean>) httpData.getData();
        activity.adapter.notifyDataSetChanged();
        activity.adapter.selectMode = 1;
        activity.adapter.maxSelectCount = 1;
        // Preselect the first channel so selectedChannel is set without a tap. This requires the
        // response to hold at least one channel.
        activity.adapter.setSelected(0);
        activity.selectedChannel = (TransactionChannelBean) activity.adapter.getItem(0);
    }
}
