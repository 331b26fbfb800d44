/*
 * After a successful request from the forgotten password screen, opens the modify-password screen
 * through ModifyPwdActivity.startWithToken with the token held in the activity's pwdToken field;
 * the response body is not used.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ForgetPwdActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;

public class ForgetPwdModifyCallback extends HttpCallback {
    public final ForgetPwdActivity activity;

    public ForgetPwdModifyCallback(ForgetPwdActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        ModifyPwdActivity.startWithToken(activity, activity.pwdToken);
    }
}
