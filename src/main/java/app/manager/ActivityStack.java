package app.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every live activity of the app, registered as the application's lifecycle callbacks, so
 * that screens can be finished together.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityStack instance;

    /** Live activities in creation order, keyed by class name and identity. */
    public final Map<String, Activity> activityMap = new LinkedHashMap<>();
    /** The application this stack is registered with. */
    public Application application;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * Finishes every live activity whose class is not one of keep. With no argument every
     * activity is finished.
     */
    public void finishAllActivities(Class<?>... keep) {
        List<String> keys = new ArrayList<>(activityMap.keySet());
        for (String key : keys) {
            Activity activity = activityMap.get(key);
            if (activity == null || isKept(activity, keep)) {
                continue;
            }
            activityMap.remove(key);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private static boolean isKept(Activity activity, Class<?>[] keep) {
        for (Class<?> kept : keep) {
            if (activity.getClass() == kept) {
                return true;
            }
        }
        return false;
    }

    private static String keyOf(Activity activity) {
        return activity.getClass().getName() + Integer.toHexString(System.identityHashCode(activity));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityMap.put(keyOf(activity), activity);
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
        activityMap.remove(keyOf(activity));
    }
}
