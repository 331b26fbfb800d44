package app.callback;

import app.manager.ActivityStack;
import c.k.c.i.a;
import c.k.c.i.c_2;
import common.util.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.activity.PersonalActivity;

public class LogoutCallback2 extends a {
    public final PersonalActivity activity;

    public LogoutCallback2(PersonalActivity activity, c_2 httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData temp = (HttpData) result;
        // The token is blanked in both stores. User info is cleared except for the avatar URL,
        // which is kept.
        c.k.c.a.b().a("token","");
        AppUtils.saveToken(activity,null);
        AppUtils.saveUserInfo(activity,null,null,null,activity.avatarUrl,null);
        // The login screen is started before the stack is trimmed, so there is a screen to land
        // on.
        activity.startActivity(LoginActivity.class);
        ActivityStack.getInstance().finishAllActivities(LoginActivity.class, MediaActivity.class);
    }
}
