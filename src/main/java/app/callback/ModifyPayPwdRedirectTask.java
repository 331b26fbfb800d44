/*
 * Runnable that trims the activity stack after a pay-password change by calling
 * ActivityStack.finishAllActivities with three activity classes. It holds no state of its own.
 */
package app.callback;

import app.manager.ActivityStack;

import com.lorvonia.asiamusic.ui.activity.AccountSecurityActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPayPwdActivity;
import com.lorvonia.asiamusic.ui.activity.SettingActivity;

/**
 * Runnable task to refresh activity stack after password modification
 */
public class ModifyPayPwdRedirectTask implements Runnable {

    public ModifyPayPwdRedirectTask(ModifyPayPwdActivity activity) {
    }

    @Override
    public void run() {
        ActivityStack.getInstance().finishAllActivities(MainActivity.class, SettingActivity.class, AccountSecurityActivity.class);
    }
}
