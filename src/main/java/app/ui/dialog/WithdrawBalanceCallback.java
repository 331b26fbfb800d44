/*
 * Handles the response to a request made from PayDialog. Failure writes the exception message into
 * the dialog's amount view and leaves the dialog open. Success shows a finish toast with the
 * message held by the dialog's ResponseWrapper callback and resets the withdraw form inputs. It
 * then starts a balance refresh and dismisses the dialog.
 */
package app.ui.dialog;

import com.lorvonia.asiamusic.R;
import android.view.View;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetBanlanceApi;
import com.lorvonia.asiamusic.ui.activity.Withdraw_OperateActivity;

import app.callback.ResponseWrapper;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;

public class WithdrawBalanceCallback extends HttpCallback {

    public final PayDialog owner;

    public WithdrawBalanceCallback(PayDialog owner, OnHttpListener config) {
        super(config);
        this.owner = owner;
    }

    @Override
    public void onFail(Exception e) {
        owner.amountView.setText(e.getMessage());
        owner.amountView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        ActionCallback callback = owner.callback;
        if (callback != null) {
            // 回调监听
            ResponseWrapper payListener = (ResponseWrapper) callback;
            ToastDialog toastDialog = new ToastDialog(payListener.parent.activity.getContext());
            toastDialog.iconView.setImageResource(R.drawable.ic_finish);
            String msg = payListener.response.getMsg();
            toastDialog.messageView.setText(msg);
            toastDialog.show();
            // Type "2" clears and focuses only the amount. Every other type clears both fields
            // and focuses the account.
            if (payListener.parent.activity.channel.getType().equals("2")) {
                payListener.parent.activity.amountInput.setText("");
                payListener.parent.activity.amountInput.requestFocus();
            } else {
                payListener.parent.activity.accountInput.setText("");
                payListener.parent.activity.amountInput.setText("");
                payListener.parent.activity.accountInput.requestFocus();
            }
            Withdraw_OperateActivity activity = payListener.parent.activity;
            // Refreshes the balance on the activity; the response goes to
            // app.callback.WithdrawBalanceCallback, a different class from this one.
            PostRequest request = new PostRequest(activity);
            request.api(new GetBanlanceApi());
            request.request(new app.callback.WithdrawBalanceCallback(activity, activity));
        }
        // Runs even when no callback is set, so success always closes the dialog.
        owner.dismiss();
    }
}
