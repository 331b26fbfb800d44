/*
 * Loads the top-up channel list into TopupActivity's channel adapter in single-select mode and,
 * when the list has entries, preselects the first channel. The first channel's type and object
 * become the activity's selection. Its is_online flag then sets the layout: "1" shows the pay
 * button, and any other value shows the offline layout with the channel's biller code on the
 * biller button.
 */
package app.callback;

import android.view.View;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.TransactionChannelBean;
import com.lorvonia.asiamusic.ui.activity.TopupActivity;

import java.util.List;

public class TopupChannelCallback extends HttpCallback<HttpData<List<TransactionChannelBean>>> {
    public final TopupActivity activity;

    public TopupChannelCallback(TopupActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<List<TransactionChannelBean>> model) {
        // Data is set before the empty check, so a null or empty response still replaces the list
        // shown.
        activity.channelAdapter.setData(model.getData());
        activity.channelAdapter.selectMode = 1;
        activity.channelAdapter.maxSelected = 1;
        if (model.getData() == null || model.getData().isEmpty()) {
            return;
        }
        // With maxSelected 1, selecting position 0 makes the first channel the only selection.
        activity.channelAdapter.selectPositions(0);
        // Item 0 is read only once the list is known to hold at least one channel.
        activity.selectedType = activity.channelAdapter.getItem(0).getType();
        activity.selectedChannel = activity.channelAdapter.getItem(0);
        if ("1".equals(activity.channelAdapter.getItem(0).getIs_online())) {
            activity.payButton.setVisibility(View.VISIBLE);
            activity.offlineLayout.setVisibility(View.GONE);
        } else {
            activity.payButton.setVisibility(View.GONE);
            activity.offlineLayout.setVisibility(View.VISIBLE);
            // The label text is joined directly to the biller code, with no separator between
            // them.
            activity.billerButton.setText(activity.getString(R.string.biller_code) + activity.selectedChannel.getBiller_code());
        }
    }
}
