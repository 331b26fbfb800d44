/*
 * Ends the session after a successful logout. It blanks the global token parameter, clears the
 * stored token and user info while keeping activity.avatarUrl as the avatar, opens LoginActivity,
 * and passes LoginActivity and MediaActivity to ActivityStack.finishAllActivities.
 */
package app.callback;

import app.manager.ActivityStack;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.activity.PersonalActivity;
import com.hjq.http.EasyConfig;

public class LogoutCallback2 extends HttpCallback {
    public final PersonalActivity activity;

    public LogoutCallback2(PersonalActivity activity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData temp = (HttpData) result;
        // The token parameter is overwritten with an empty string rather than removed, so later
        // requests send an empty token.
        EasyConfig.getInstance().addParam("token","");
        AppUtils.saveToken(activity,null);
        AppUtils.saveUserInfo(activity,null,null,null,activity.avatarUrl,null);
        // LoginActivity is started before the stack is pruned.
        activity.startActivity(LoginActivity.class);
        ActivityStack.getInstance().finishAllActivities(LoginActivity.class, MediaActivity.class);
    }
}
