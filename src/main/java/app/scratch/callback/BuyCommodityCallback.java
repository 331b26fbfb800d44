/*
 * After a commodity purchase succeeds, opens the scratch screen for the ticket with the returned
 * id. It passes along the serial, code and secret captured when this callback was built; failure
 * is left to the base callback.
 */
package app.scratch.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.activity.CommodityListActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.response.BuyCommodityBean;

public class BuyCommodityCallback extends HttpCallback<HttpData<BuyCommodityBean>> {
    public final CommodityListActivity activity;
    public final String ticketSerial;
    public final String ticketCode;
    public final String ticketSecret;
    public BuyCommodityCallback(CommodityListActivity activity, OnHttpListener config, String ticketSerial, String ticketCode, String ticketSecret) {
        super(config);
        this.activity = activity;
        this.ticketSerial = ticketSerial;
        this.ticketCode = ticketCode;
        this.ticketSecret = ticketSecret;
    }

    @Override
    public void onSucceed(HttpData<BuyCommodityBean> data) {
        final HttpData<BuyCommodityBean> bean = (HttpData<BuyCommodityBean>) data;
        // Only the id comes from the reply; the three ticket strings come from the constructor.
        ScratchActivity.startTicketByKey(activity,
          bean.getData().getId(),
          ticketSerial,
          ticketCode,
          ticketSecret
        );
    }
}
