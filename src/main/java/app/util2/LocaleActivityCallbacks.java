/*
 * Only activity creation triggers any work here; every other lifecycle hook is empty.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Gives every new activity the app locale, so its resources follow the chosen language.
 */
public class LocaleActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Runs from the activity's super.onCreate call, so layouts inflated after that call in the
        // subclass already see the updated locale.
        AppUtils.updateLocale(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
