/*
 * Handles a successful commodity purchase for the scratch screen. The constructor captures the
 * product id, commodity type and scratch key. onSucceed combines them with the id from the
 * response to open the ticket screen, then refreshes the home view of the same fragment.
 */
package app.ui.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.response.BuyCommodityBean;

public class BuyCommodityCallback extends HttpCallback<HttpData<BuyCommodityBean>> {
    public final ScratchFragment fragment;
    public final String productId;
    public final String commodityType;
    public final String scratchKey;

    public BuyCommodityCallback(ScratchFragment fragment, OnHttpListener listener, String productId, String commodityType, String scratchKey) {
        super(listener);
        this.fragment = fragment;
        this.productId = productId;
        this.commodityType = commodityType;
        this.scratchKey = scratchKey;
    }

    @Override
    public void onSucceed(HttpData<BuyCommodityBean> data) {
        // Only the ticket id comes from the response; the other three values are the ones captured
        // when the request was built.
        ScratchActivity.startTicketByKey(fragment.getContext(), data.getData().getId(), productId, commodityType, scratchKey);
        ScratchFragment.refreshHome(fragment, true);
    }
}
