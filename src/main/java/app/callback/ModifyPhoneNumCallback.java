/*
 * Runs after a code has been sent for a phone change. It records the number the code went to as
 * the activity's originalPhone, sets codeSent, starts the countdown view and shows the otp_success
 * toast.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPhoneNum2Activity;

public class ModifyPhoneNumCallback extends HttpCallback {
    public final ModifyPhoneNum2Activity activity;
    public final String phoneNumber;

    public ModifyPhoneNumCallback(ModifyPhoneNum2Activity activity, OnHttpListener config, String phoneNumber) {
        super(config);
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        // The number comes from the constructor, so it is the number used in this request.
        activity.originalPhone = phoneNumber;
        activity.codeSent = true;
        activity.countdownView.start();
        com.hjq.toast.ToastUtils.show(R.string.otp_success);
    }
}
