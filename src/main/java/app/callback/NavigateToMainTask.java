/*
 * A Runnable that, each time it runs, calls ActivityStack.finishAllActivities with MainActivity,
 * SettingActivity and AccountSecurityActivity. Because it is a Runnable, a screen can post it to
 * run later.
 */
package app.callback;

import app.manager.ActivityStack;

import com.lorvonia.asiamusic.ui.activity.AccountSecurityActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;
import com.lorvonia.asiamusic.ui.activity.SettingActivity;

public class NavigateToMainTask implements Runnable {
    public NavigateToMainTask(ModifyPwdActivity activity) { }
    @Override
    public void run() {
        ActivityStack.getInstance().finishAllActivities(MainActivity.class, SettingActivity.class, AccountSecurityActivity.class);
    }
}
