package app.callback;

import app.manager.ActivityStack;
import core.http.ConfigStore;
import core.http.callback.HttpCallback;
import core.http.callback.HttpRequestConfig;
import core.util.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.SettingActivity;

/**
 * Logout callback for SettingActivity
 */
public class SettingLogoutCallback extends HttpCallback {

    public final SettingActivity activity;

    public SettingLogoutCallback(SettingActivity activity, HttpRequestConfig config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;
        // Clear the in-memory token as well as the stored token and user info, so no copy outlives
        // the logout.
        ConfigStore.getInstance().put("token", "");
        AppUtils.saveToken(activity.getApplicationContext(), null);
        AppUtils.saveUserInfo(activity.getApplicationContext(), null,
                null, null, null, null);
        // Start the login screen first. finishAllExcept then closes every other activity,
        // SettingActivity included, and keeps MainActivity underneath.
        activity.startActivity(PhoneLoginActivity.class);
        ActivityStack.getInstance().finishAllExcept(PhoneLoginActivity.class, MainActivity.class);
    }
}
