/*
 * After a top-up is submitted successfully, shows the server's message with a finish icon in a
 * ToastDialog, clears the account, amount and code fields, and focuses the account field. Closing
 * the dialog hands control to TopupDialogListener, which finishes the top-up screens.
 */
package app.callback;

import com.lorvonia.asiamusic.R;
import app.ui.dialog.ToastDialog;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.Topup_WingActivity;

public class TopupResultCallback extends HttpCallback {

    public final Topup_WingActivity activity;

    public TopupResultCallback(Topup_WingActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData<Object> bean = (HttpData<Object>) result;

        // 提示
        ToastDialog dialog = new ToastDialog(activity.getContext());
        dialog.iconView.setImageResource(R.drawable.ic_finish);
        dialog.messageView.setText(bean.getMsg());
        dialog.addOnDismissListener(new TopupDialogListener(this));
        dialog.show();
        // The fields are cleared right after show, while the dialog is still open.
        activity.accountEdit.setText("");
        activity.amountEdit.setText("");
        activity.codeEdit.setText("");
        activity.accountEdit.requestFocus();
    }
}
