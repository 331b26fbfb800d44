/*
 * Success handler for the pay-password change request. It passes the response message to
 * ModifyPayPwdActivity.showSuccessMessage, and failures are left to the inherited HttpCallback
 * handling.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPayPwdActivity;

/**
 * Callback for pay password modification request
 */
public class ModifyPayPwdRequestCallback extends HttpCallback {

    public final ModifyPayPwdActivity activity;

    public ModifyPayPwdRequestCallback(ModifyPayPwdActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        // The class extends the raw HttpCallback, so result arrives as Object and must be an
        // HttpData.
        HttpData data = (HttpData) result;
        ModifyPayPwdActivity.showSuccessMessage(activity, data.getMsg());
    }
}
