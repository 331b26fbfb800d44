/*
 * Clears the session after the logout request succeeds on SettingActivity. It blanks the global
 * token parameter, clears the stored token and user info, opens the login screen and trims the
 * activity stack.
 */
package app.callback;

import app.manager.ActivityStack;
import com.hjq.http.EasyConfig;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.SettingActivity;

/**
 * Logout callback for SettingActivity
 */
public class SettingLogoutCallback extends HttpCallback {

    public final SettingActivity activity;

    public SettingLogoutCallback(SettingActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;
        // Blanking the shared request parameter stops later requests from carrying the old token.
        EasyConfig.getInstance().addParam("token", "");
        AppUtils.saveToken(activity.getApplicationContext(), null);
        AppUtils.saveUserInfo(activity.getApplicationContext(), null,
                null, null, null, null);
        // The login screen is started before finishAllActivities runs, and its class is one of the
        // two passed to that call.
        activity.startActivity(PhoneLoginActivity.class);
        ActivityStack.getInstance().finishAllActivities(PhoneLoginActivity.class, MainActivity.class);
    }
}
