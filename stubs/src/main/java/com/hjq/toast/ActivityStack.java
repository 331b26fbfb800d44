// Stand-in for com.hjq.toast.ActivityStack (hjq Toast): keeps track of the activity in front, so
// toasts can be shown from it.
package com.hjq.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private Activity mForegroundActivity;

    /** The resumed activity, or null when none is in front. */
    public Activity getForegroundActivity() {
        return mForegroundActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mForegroundActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mForegroundActivity == activity) {
            mForegroundActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mForegroundActivity == activity) {
            mForegroundActivity = null;
        }
    }
}
