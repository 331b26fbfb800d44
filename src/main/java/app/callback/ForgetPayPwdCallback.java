/*
 * HTTP callback for the forgotten payment-password flow: when the request succeeds, it builds an
 * explicit Intent from the forget screen to the payment-password modify screen and starts it with
 * no extras.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ForgetPayPwdActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPayPwdActivity;

public class ForgetPayPwdCallback extends HttpCallback {

    public final ForgetPayPwdActivity activity;

    public ForgetPayPwdCallback(final ForgetPayPwdActivity activity, final OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;
        activity.startActivity(new Intent(activity, ModifyPayPwdActivity.class));
    }
}
