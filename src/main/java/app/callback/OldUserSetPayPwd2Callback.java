/*
 * Second step of existing-user payment-password setup: once the request succeeds, it calls the
 * second screen's static finishSetup with that screen as the argument.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd2Activity;

public class OldUserSetPayPwd2Callback extends HttpCallback {

    public final OldUser_SetPayPwd2Activity activity;

    public OldUserSetPayPwd2Callback(final OldUser_SetPayPwd2Activity act, final OnHttpListener listener) {
        super(listener);
        this.activity = act;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;

        OldUser_SetPayPwd2Activity.finishSetup(activity);
    }
}
