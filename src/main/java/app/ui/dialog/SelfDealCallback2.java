/*
 * Handles the HTTP reply of a request made for a MoreOperationDialog, forwarding start and end to
 * the dialog's lifecycle listener with its underlying BaseDialog. A SUCCESS code sets the dialog's
 * collectState to "1" and gives its collect button the collect_red drawable. An UN_LOGIN code
 * sends the user to LoginActivity, and any other code or a failure only shows a toast.
 */
package app.ui.dialog;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData_SelfDeal;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import okhttp3.Call;

public class SelfDealCallback2 implements OnHttpListener<HttpData_SelfDeal> {

    public final MoreOperationDialog dialog;

    public SelfDealCallback2(MoreOperationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEnd(Call call) {
        DialogLifecycleListener2 listener;
        if ((listener = dialog.listener) != null) {
            listener.onEnd(dialog.getDialog());
        }
    }

    @Override
    public void onFail(Exception e) {
        // A failure shows only the exception message and calls no listener method.
        e.getMessage();
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onStart(Call call) {
        DialogLifecycleListener2 listener;
        if ((listener = dialog.listener) != null) {
            listener.onStart(dialog.getDialog());
        }
    }

    @Override
    public void onSucceed(HttpData_SelfDeal result) {
        HttpData_SelfDeal data = (HttpData_SelfDeal) result;
        if (data.getCode().equals(ResultCode.SUCCESS)) {
            data.getMsg();
            ToastUtils.show(data.getMsg());
            dialog.collectButton.setDrawableLeft(R.drawable.collect_red);
            dialog.collectState = "1";

            // Each listener call is guarded, so a dialog without a listener still gets its button
            // and state updates.
            DialogLifecycleListener2 listener;
            if ((listener = dialog.listener) != null) {
                listener.onSucceed(dialog.getDialog());
            }
        } else if (data.getCode().equals(ResultCode.UN_LOGIN)) {
            ToastUtils.show(R.string.string_login_expired);
            dialog.startActivity(LoginActivity.class);
            dialog.dismiss();
        } else {
            ToastUtils.show(data.getMsg());
        }
    }
}
