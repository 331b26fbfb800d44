package app.callback;

import android.app.Activity;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import app.manager.ActivityStack;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

/**
 * After a password change, this clears the session and leaves only the phone-login screen open.
 */
public class ModifyPwdCallback2 extends a {
    public final ModifyPwdActivity activity;

    public ModifyPwdCallback2(ModifyPwdActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData<Object> model = ((HttpData<Object>) data);
        super.onSucceed(model);
        // The token and the d_2.B0 and d_2.D0 values are blanked before navigating away.
        c.k.c.a.b().a("token", "");
        d_2.B0(activity, null);
        d_2.D0(activity, null, null, null, null, null);
        // Check whether a PhoneLoginActivity is already open
        ActivityStack activityStack = ActivityStack.getInstance();
        String canonicalName = PhoneLoginActivity.class.getCanonicalName();
        boolean loginOpen = false;
        // Walks an array snapshot of the stack keys, comparing class names with
        // PhoneLoginActivity.
        for (String key : activityStack.activityMap.keySet().toArray(new String[0])) {
            Activity stackActivity = activityStack.activityMap.get(key);
            if (stackActivity != null && stackActivity.getClass().getCanonicalName().equals(canonicalName)) {
                loginOpen = true;
                break;
            }
        }
        // An open login screen is kept. Otherwise one is started before all other screens are
        // finished.
        if (loginOpen)
            ActivityStack.getInstance().finishAllExcept(PhoneLoginActivity.class);
        else {
            activity.startActivity(PhoneLoginActivity.class);
            ActivityStack.getInstance().finishAllExcept(PhoneLoginActivity.class);
        }
    }
}
