/*
 * Opens the payment URL from a successful top-up reply in WebviewActivity; a null or empty pay_url
 * opens nothing and shows the user no message.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.TopupBean;
import com.lorvonia.asiamusic.ui.activity.Topup_WingActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

public class TopupPayUrlCallback extends HttpCallback<HttpData<TopupBean>> {

    public final Topup_WingActivity activity;

    public TopupPayUrlCallback(Topup_WingActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<TopupBean> bean) {

        String payUrl = bean.getData().getPay_url();
        if (payUrl != null && !payUrl.isEmpty()) {
            WebviewActivity.start(activity, payUrl);
        }
    }
}
