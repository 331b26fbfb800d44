/*
 * Once the request succeeds, opens SetLoginPasswordActivity from SendSMSCodeActivity and forwards
 * activity.isWithdraw as the "is_withdraw" extra.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.SendSMSCodeActivity;
import com.lorvonia.asiamusic.ui.activity.SetLoginPasswordActivity;

public class SetPasswordCallback extends HttpCallback {

    public final SendSMSCodeActivity activity;

    public SetPasswordCallback(SendSMSCodeActivity activity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData temp = (HttpData) result;
        Intent intent = new Intent(activity, SetLoginPasswordActivity.class);
        // The flag is read when the response arrives, so isWithdraw must already be set by then.
        intent.putExtra("is_withdraw",activity.isWithdraw);
        activity.startActivity(intent);
    }
}
