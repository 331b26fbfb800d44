package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.music.app.manager.ActivityStack;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

/**
 * After logout succeeds, clears the session and returns to PhoneLoginActivity, closing all other
 * activities.
 */
public class LogoutCallback extends a {
    public final ModifyPwdActivity activity;
    public LogoutCallback(ModifyPwdActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        super.onSucceed(httpData);
        // Resets both token stores written at login. The token becomes "" here but null via B0,
        // and all user fields become null.
        c.k.c.a.b().a("token", "");
        d_2.B0(activity, null);
        d_2.D0(activity, null, null, null, null, null);
        activity.startActivity(PhoneLoginActivity.class);
        ActivityStack.getInstance().finishOtherActivities(PhoneLoginActivity.class);
    }
}
