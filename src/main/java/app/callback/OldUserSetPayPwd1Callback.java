/*
 * First step of payment-password setup for an existing user: when the request succeeds, it opens
 * the second step. It marks that step as the existing-user path and forwards the first screen's
 * withdraw flag.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd1Activity;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd2Activity;

public class OldUserSetPayPwd1Callback extends HttpCallback {

    public final OldUser_SetPayPwd1Activity activity;

    public OldUserSetPayPwd1Callback(final OldUser_SetPayPwd1Activity act, final OnHttpListener listener) {
        super(listener);
        this.activity = act;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;

        Intent intent = new Intent(activity, OldUser_SetPayPwd2Activity.class);
        // The second screen has to read these values under the keys "isOld" and "is_withdraw",
        // exactly as written here.
        intent.putExtra("isOld", true);
        intent.putExtra("is_withdraw", activity.withdraw);
        activity.startActivity(intent);
    }
}
