/*
 * Refreshes the balance shown on Withdraw_OperateActivity. On success it stores wallet and
 * available_cash in user storage. It then writes both values into the activity's text views,
 * formatted by AppUtils.formatAmount. Its start and end handlers are empty overrides.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.Withdraw_OperateActivity;

import okhttp3.Call;

public class WithdrawBalanceCallback extends HttpCallback<HttpData<UserInfoBean>> {

    public final Withdraw_OperateActivity activity;

    public WithdrawBalanceCallback(Withdraw_OperateActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onStart(Call call) {
        // Overridden without calling super, so the base start handling is skipped.
    }

    @Override
    public void onSucceed(HttpData<UserInfoBean> data) {
        HttpData httpData = (HttpData) data;
        // Both values are saved in the raw form the server sent. Only the displayed text goes
        // through formatAmount.
        AppUtils.putUserString(activity.getContext(), "wallet", ((UserInfoBean) httpData.getData()).getBalance());
        AppUtils.putUserString(activity.getContext(), "available_cash", ((UserInfoBean) httpData.getData()).getAvailable_cash());
        activity.walletText.setText(AppUtils.formatAmount(((UserInfoBean) httpData.getData()).getBalance()));
        // The label is the available-cash string, a space, the currency symbol, a space and the
        // formatted amount.
        activity.availableCashText.setText(activity.getString(R.string.withdraw_available_cash) + " " + activity.getString(R.string.common_symbol) + " " + AppUtils.formatAmount(((UserInfoBean) httpData.getData()).getAvailable_cash()));
    }

    @Override
    public void onEnd(Call call) {
        // Overridden without calling super, so the base end handling is skipped.
    }

}
