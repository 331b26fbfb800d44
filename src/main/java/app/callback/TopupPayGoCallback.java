/*
 * After a successful pay-go top-up from Topup_PayGoActivity, shows a toast dialog with the success
 * icon and the server's message. It then clears the account, amount and code fields and puts focus
 * back on the account field for the next entry.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.Topup_PayGoActivity;

import app.ui.dialog.ToastDialog;

public class TopupPayGoCallback extends HttpCallback {

    public final Topup_PayGoActivity activity;

    public TopupPayGoCallback(Topup_PayGoActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData<Object> model = ((HttpData<Object>) data);
        ToastDialog dialog = new ToastDialog(activity.getContext());
        dialog.iconView.setImageResource(R.mipmap.ic_topup_success);
        dialog.messageView.setText(model.getMsg());
        dialog.show();
        activity.accountInput.setText("");
        activity.amountInput.setText("");
        activity.codeInput.setText("");
        activity.accountInput.requestFocus();
    }
}
