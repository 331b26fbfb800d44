/*
 * Handles a ticket purchase reply. Success loads the bought ticket on the scratch activity and
 * then requests the balance, whose reply BalanceCallback applies; failure makes the action button
 * clickable again.
 */
package app.scratch.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetBanlanceApi;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.response.BuyCommodityBean;
import com.hjq.http.request.PostRequest;

public class BuyTicketCallback extends HttpCallback<HttpData<BuyCommodityBean>> {
    public final ScratchActivity activity;
    public BuyTicketCallback(ScratchActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.actionButton.setClickable(true);
    }

    @Override
    public void onSucceed(HttpData<BuyCommodityBean> data) {
        final HttpData<BuyCommodityBean> bean = (HttpData<BuyCommodityBean>) data;
        ScratchActivity.loadTicket(activity, bean.getData().getId());
        //刷新余额
        PostRequest request = new PostRequest(activity);
        request.api(new GetBanlanceApi());
        // The activity doubles as the HTTP listener for the follow-up balance request.
        request.request(new BalanceCallback(activity, activity));
    }
}
