/*
 * Payment-password setup callback that ends the same way as OldUserSetPayPwd2Callback: a
 * successful response calls finishSetup on the second setup screen it was built with.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd2Activity;

public class PayPwdSetupCallback extends HttpCallback {

    public final OldUser_SetPayPwd2Activity activity;

    public PayPwdSetupCallback(final OldUser_SetPayPwd2Activity act, final OnHttpListener listener) {
        super(listener);
        this.activity = act;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;

        OldUser_SetPayPwd2Activity.finishSetup(activity);
    }

}
