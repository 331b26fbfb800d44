/*
 * Callback for a transaction submission: on success it shows a toast dialog with a finish icon and
 * the server's message. It then reloads the transactions for the currently selected type.
 */
package app.callback;

import com.lorvonia.asiamusic.R;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.TransactionActivity;
import app.ui.dialog.ToastDialog;

import okhttp3.Call;

public class TransactionSubmitCallback extends HttpCallback {

    public final TransactionActivity activity;

    public TransactionSubmitCallback(final TransactionActivity act, final OnHttpListener listener) {
        super(listener);
        this.activity = act;
    }

    @Override
    public void onEnd(Call call) {
        // As in TransactionListCallback, both the refresh and load-more indicators are finished
        // once the request ends.
        super.onEnd(call);
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
    }

    @Override
    public void onSucceed(Object result) {
        final HttpData res = (HttpData) result;
        ToastDialog dialog = new ToastDialog(activity.getContext());
        dialog.iconView.setImageResource(R.drawable.ic_finish);
        dialog.messageView.setText(res.getMsg());
        dialog.show();
        activity.loadTransactions(false, "", activity.selectedTypeId, null);
    }
}
