/*
 * Reacts to a successful code request on the forgotten pay password screen by starting the
 * activity's countdown view, showing the code-sent toast and setting codeSent to true.
 */
package app.callback;

import com.lorvonia.asiamusic.R;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ForgetPayPwdActivity;

public class ForgetPayPwdCallback2 extends HttpCallback {
    public final ForgetPayPwdActivity activity;

    public ForgetPayPwdCallback2(ForgetPayPwdActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        // The cast result is not read; only reaching onSucceed matters here.
        HttpData data = (HttpData) result;
        activity.countdownView.start();
        ToastUtils.show(R.string.code_sent_toast);
        activity.codeSent = true;
    }
}
