package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.Withdraw_OperateActivity;

import okhttp3.Call;

/**
 * Refreshes the shown balance while leaving out the base start and end handling.
 */
public class WithdrawBalanceCallback extends a {

    public final Withdraw_OperateActivity activity;

    public WithdrawBalanceCallback(Withdraw_OperateActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onStart(Call call) {
        // Overridden without calling super, so the base start handling is skipped.
    }

    /**
     * Stores balance under "wallet" and available cash under "available_cash", then shows both
     * through d_2.s0. The available line reads label, currency symbol and amount, separated by
     * spaces.
     */
    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        d_2.E0(activity.getContext(), "wallet", ((UserInfoBean) httpData.getData()).getBalance());
        d_2.E0(activity.getContext(), "available_cash", ((UserInfoBean) httpData.getData()).getAvailable_cash());
        activity.walletText.setText(d_2.s0(((UserInfoBean) httpData.getData()).getBalance()));
        activity.availableCashText.setText(activity.getString(R.string.withdraw_available_cash) + " " + activity.getString(R.string.common_symbol) + " " + d_2.s0(((UserInfoBean) httpData.getData()).getAvailable_cash()));
    }

    @Override
    public void onEnd(Call call) {
        // Overridden without calling super, so the base end handling is skipped.
    }

}
