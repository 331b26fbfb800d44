/*
 * When the code request on the set-payment-password screen succeeds, starts the screen's
 * countdown, shows the code-sent toast and sets the activity's codeSent flag to true.
 */
package app.callback;

import com.lorvonia.asiamusic.R;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd1Activity;

public class OldUserSetPayPwdCallback extends HttpCallback {

    public final OldUser_SetPayPwd1Activity activity;

    public OldUserSetPayPwdCallback(OldUser_SetPayPwd1Activity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData<Object> bean = (HttpData<Object>) result;

        activity.countdownView.start();
        ToastUtils.show(R.string.code_sent_toast);
        // This callback sets the flag only on success, so a failed request leaves it unchanged.
        activity.codeSent = true;
    }
}
