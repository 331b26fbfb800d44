package app.ui.dialog;

import android.view.View;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetBanlanceApi;
import com.lorvonia.asiamusic.ui.activity.Withdraw_OperateActivity;

import app.ui.activity.BalanceRefreshCallback;
import app.ui.activity.WithdrawPayListener;

/**
 * Result handler for the withdraw request sent from PayDialog. On success it shows the response
 * message, resets the inputs and requests a fresh balance.
 */
public class WithdrawBalanceCallback extends c.k.c.i.a {

    public final PayDialog owner;

    public WithdrawBalanceCallback(PayDialog owner, c.k.c.i.c_2 config) {
        super(config);
        this.owner = owner;
    }

    @Override
    public void onFail(Exception e) {
        // The amount view doubles as the error line. owner.c() is not called on this path.
        owner.amountView.setText(e.getMessage());
        owner.amountView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        ActionCallback callback = owner.callback;
        if (callback != null) {
            // 回调监听
            WithdrawPayListener payListener = (WithdrawPayListener) callback;
            ToastDialog toastDialog = new ToastDialog(payListener.parent.activity.getContext());
            toastDialog.iconView.setImageResource(2131165483);
            String msg = payListener.response.getMsg();
            toastDialog.messageView.setText(msg);
            toastDialog.p();
            // Type "2" clears and focuses only the password. Every other type clears both fields
            // and focuses the account.
            if (payListener.parent.activity.payMethod.getType().equals("2")) {
                payListener.parent.activity.passwordInput.setText("");
                payListener.parent.activity.passwordInput.requestFocus();
            } else {
                payListener.parent.activity.accountInput.setText("");
                payListener.parent.activity.passwordInput.setText("");
                payListener.parent.activity.accountInput.requestFocus();
            }
            Withdraw_OperateActivity activity = payListener.parent.activity;
            c.k.c.k.g_2 request = new c.k.c.k.g_2(activity);
            request.a(new GetBanlanceApi());
            request.f(new BalanceRefreshCallback(activity, activity));
        }
        // Runs even when no callback is set.
        owner.c();
    }
}
