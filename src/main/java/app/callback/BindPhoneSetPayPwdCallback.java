/*
 * Handles a successful request from BindPhone_SetPayPwdActivity by passing the server's message,
 * with the activity, to requestUserInfo. Failures go to the default HttpCallback handling.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.BindPhone_SetPayPwdActivity;

public class BindPhoneSetPayPwdCallback extends HttpCallback {

    public final BindPhone_SetPayPwdActivity activity;

    public BindPhoneSetPayPwdCallback(BindPhone_SetPayPwdActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        // Only the response message is forwarded. The data payload is never read.
        BindPhone_SetPayPwdActivity.requestUserInfo(activity, httpData.getMsg());
    }

}
