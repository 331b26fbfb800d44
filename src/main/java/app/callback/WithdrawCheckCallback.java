/*
 * Turns a successful withdraw check on Withdraw_OperateActivity into a PayDialog. It fills the
 * optional account line from the constructor message and sets the amount, fee and total from the
 * response. It records the channel id and gives the dialog a ResponseWrapper built from this
 * callback and the response.
 */
package app.callback;

import android.view.View;

import app.ui.dialog.PayDialog;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.CheckWithdrawBean;
import com.lorvonia.asiamusic.ui.activity.Withdraw_OperateActivity;

public class WithdrawCheckCallback extends HttpCallback<HttpData<CheckWithdrawBean>> {

    public final Withdraw_OperateActivity activity;
    public final String message;

    public WithdrawCheckCallback(Withdraw_OperateActivity activity, OnHttpListener config, String message) {
        super(config);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSucceed(HttpData<CheckWithdrawBean> data) {
        HttpData httpData = (HttpData) data;
        PayDialog dialog = new PayDialog(activity);
        dialog.setTitleRes(R.string.withdraw_pay_title);
        String message = this.message;
        // An empty message leaves messageLayout as the dialog set it, and account stays unset.
        if (!AppUtils.isEmpty(message)) {
            dialog.account = message;
            dialog.accountView.setText(message);
            dialog.messageLayout.setVisibility(View.VISIBLE);
        }
        String amount = ((CheckWithdrawBean) httpData.getData()).getAmount();
        // The raw amount is kept on the dialog as well as shown. Fee and total are only displayed.
        dialog.amount = amount;
        // Each money line is the currency symbol, a space and the value formatted by formatAmount.
        dialog.amountView.setText(dialog.getString(R.string.common_symbol) + " " + AppUtils.formatAmount(amount));
        String fee = ((CheckWithdrawBean) httpData.getData()).getFee();
        dialog.feeView.setText(dialog.getString(R.string.common_symbol) + " " + AppUtils.formatAmount(fee));
        String total = ((CheckWithdrawBean) httpData.getData()).getTotal();
        dialog.totalView.setText(dialog.getString(R.string.common_symbol) + " " + AppUtils.formatAmount(total));
        // typeId is read from the activity's channel, which must be set by the time this response
        // arrives, because getId is called on it.
        dialog.typeId = activity.channel.getId();
        // The wrapper is built from this callback and the response data, and it becomes the
        // dialog's callback.
        dialog.callback = new ResponseWrapper(this, httpData);
        dialog.show();
    }
}
