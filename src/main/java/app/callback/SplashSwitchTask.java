package app.callback;

import app.util2.AppUtils;

import com.lorvonia.asiamusic.ui.activity.SplashActivity;

/**
 * Reads the stored "switch_app" value when run, not at construction, and passes it to
 * handleInitResult.
 */
public class SplashSwitchTask implements Runnable {
    public final SplashInitCallback owner;

    public SplashSwitchTask(SplashInitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SplashActivity activity = owner.activity;
        SplashActivity.handleInitResult(activity, AppUtils.getInitInfo(activity.getApplicationContext(), "switch_app"));
    }
}
