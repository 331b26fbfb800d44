/*
 * Takes a user-info reply after a balance query, saves the balance in user preferences under
 * "wallet", caches it on the scratch activity and shows it formatted. Start and end are overridden
 * with empty bodies that do not call super, so the base class's start/end handling never runs for
 * this request.
 */
package app.scratch.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;

import okhttp3.Call;

public class BalanceCallback extends HttpCallback<HttpData<UserInfoBean>> {
    public final ScratchActivity activity;
    public BalanceCallback(ScratchActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<UserInfoBean> data) {
        final HttpData<UserInfoBean> result = (HttpData<UserInfoBean>) data;
        app.util2.AppUtils.putUserString(activity.getContext(), "wallet", result.getData().getBalance());
        activity.balanceText = result.getData().getBalance();
        activity.balanceView.setText(app.util2.AppUtils.formatAmount(activity.balanceText));
    }

    @Override
    public void onStart(Call call) {
    }

    @Override
    public void onEnd(Call call) {
    }
}
