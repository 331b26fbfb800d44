/*
 * Logs the user out locally after a successful password change in ModifyPwdActivity. It runs the
 * base success handling and clears the global token request parameter, the saved token and the
 * saved user info. If a PhoneLoginActivity is already on the activity stack, finishAllActivities
 * is called with that class. Otherwise a PhoneLoginActivity is started first and then the same
 * call is made.
 */
package app.callback;

import android.app.Activity;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import app.manager.ActivityStack;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.hjq.http.EasyConfig;

public class ModifyPwdCallback2 extends HttpCallback {
    public final ModifyPwdActivity activity;

    public ModifyPwdCallback2(ModifyPwdActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData<Object> model = ((HttpData<Object>) data);
        super.onSucceed(model);
        // Replaces the token parameter sent with later requests with an empty value.
        EasyConfig.getInstance().addParam("token", "");
        AppUtils.saveToken(activity, null);
        AppUtils.saveUserInfo(activity, null, null, null, null, null);
        // Check whether a PhoneLoginActivity is already open
        ActivityStack activityStack = ActivityStack.getInstance();
        String canonicalName = PhoneLoginActivity.class.getCanonicalName();
        boolean loginOpen = false;
        // The key set is copied to an array, so the loop works on a snapshot of the stack's keys.
        for (String key : activityStack.activityMap.keySet().toArray(new String[0])) {
            Activity stackActivity = activityStack.activityMap.get(key);
            // Activities are matched by canonical class name, and null entries in the map are
            // skipped.
            if (stackActivity != null && stackActivity.getClass().getCanonicalName().equals(canonicalName)) {
                loginOpen = true;
                break;
            }
        }
        if (loginOpen)
            ActivityStack.getInstance().finishAllActivities(PhoneLoginActivity.class);
        else {
            // The login screen is started before the finish call, so it is already on the stack
            // when the others are closed.
            activity.startActivity(PhoneLoginActivity.class);
            ActivityStack.getInstance().finishAllActivities(PhoneLoginActivity.class);
        }
    }
}
