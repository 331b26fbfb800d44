/*
 * Handles a successful request from ModifyPhoneNum1Activity by starting its countdown view and
 * showing the common_code_send_hint toast. The response body is not read.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPhoneNum1Activity;

public class ModifyPhoneNum1Callback extends HttpCallback {

    public final ModifyPhoneNum1Activity activity;

    public ModifyPhoneNum1Callback(ModifyPhoneNum1Activity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        // The countdown starts only once the request succeeds, so a failed call leaves it idle.
        activity.countdownView.start();
        com.hjq.toast.ToastUtils.show(R.string.common_code_send_hint);
    }

}
