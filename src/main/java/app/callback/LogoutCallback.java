/*
 * Completes a logout after the wrapped listener has seen the result. It clears the global token
 * parameter, the saved token and the saved user fields, then opens PhoneLoginActivity and finishes
 * activities through ActivityStack with PhoneLoginActivity passed.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import app.manager.ActivityStack;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.hjq.http.EasyConfig;

public class LogoutCallback extends HttpCallback {
    public final ModifyPwdActivity activity;
    public LogoutCallback(ModifyPwdActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        super.onSucceed(httpData);
        // Setting the parameter to an empty string stops later requests from sending the old
        // token.
        EasyConfig.getInstance().addParam("token", "");
        AppUtils.saveToken(activity, null);
        AppUtils.saveUserInfo(activity, null, null, null, null, null);
        activity.startActivity(PhoneLoginActivity.class);
        ActivityStack.getInstance().finishAllActivities(PhoneLoginActivity.class);
    }
}
