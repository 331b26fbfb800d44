package app.ui.dialog;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData_SelfDeal;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;

import c.k.c.i.c_2;
import c.k.g.l;
import okhttp3.Call;

/**
 * Callback for the collect request from MoreOperationDialog; on success it marks the item
 * collected with state "1" and the red icon.
 */
public class SelfDealCallback2 implements c_2 {

    public final MoreOperationDialog dialog;

    public SelfDealCallback2(MoreOperationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEnd(Call call) {
        DialogLifecycleListener2 listener;
        if ((listener = dialog.listener) != null) {
            // Only start, end and success reach the listener; onFail just shows the message.
            listener.onRequestEnd(dialog.c_4);
        }
    }

    @Override
    public void onFail(Exception e) {
        e.getMessage();
        l.b(e.getMessage());
    }

    @Override
    public void onStart(Call call) {
        DialogLifecycleListener2 listener;
        if ((listener = dialog.listener) != null) {
            listener.onRequestStart(dialog.c_4);
        }
    }

    @Override
    public void onSucceed(Object result) {
        HttpData_SelfDeal data = (HttpData_SelfDeal) result;
        // Any code other than SUCCESS or UN_LOGIN only shows the server message and changes
        // nothing.
        if (data.getCode().equals(ResultCode.SUCCESS)) {
            data.getMsg();
            l.b(data.getMsg());
            dialog.collectView.setDrawableLeft(R.drawable.collect_red);
            dialog.collectState = "1";

            DialogLifecycleListener2 listener;
            if ((listener = dialog.listener) != null) {
                listener.onRequestSucceed(dialog.c_4);
            }
        } else if (data.getCode().equals(ResultCode.UN_LOGIN)) {
            // Expired session: shows the notice, then opens the login screen.
            l.a(R.string.string_login_expired);
            dialog.startActivity(LoginActivity.class);
            dialog.c();
        } else {
            l.b(data.getMsg());
        }
    }
}
