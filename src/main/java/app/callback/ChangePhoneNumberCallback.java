/*
 * Handles a successful request to send a one-time code to the new phone number. It starts the
 * activity's send-code countdown view and shows the otp_success toast.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNewNumberActivity;

public class ChangePhoneNumberCallback extends HttpCallback {
    public final ChangePhoneNewNumberActivity activity;

    public ChangePhoneNumberCallback(ChangePhoneNewNumberActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        // The countdown starts here rather than when the request is sent, so it only runs once the
        // server has accepted the send.
        activity.sendCodeView.start();
        com.hjq.toast.ToastUtils.show(R.string.otp_success);
    }
}
