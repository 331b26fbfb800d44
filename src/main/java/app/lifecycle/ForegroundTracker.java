/*
 * Tracks whether the app as a whole is in the foreground by watching activity resume and pause
 * events, and tells registered listeners when that state flips. A resume cancels any pending
 * background check and, if the app had been marked background, calls onForeground on each
 * listener. A pause posts a delayed check on the handler, and the app is only marked background if
 * no activity resumes within that delay. Listener exceptions are logged and swallowed, so one
 * failing listener does not stop the rest.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {


    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    /**
     * foreground is the state last reported to listeners; paused stays true from a pause until the
     * next resume, which lets the delayed check see whether a resume came in between.
     */
    public boolean foreground = false, paused = true;
    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, and both
     * posting and cancelling go through it.
     */
    public Handler handler = new Handler();
    /**
     * The copy-on-write list lets listeners be added or removed while a notification loop is
     * iterating, without a ConcurrentModificationException.
     */
    public List<ForegroundListener> listeners = new CopyOnWriteArrayList<ForegroundListener>();
    public Runnable pendingBackgroundTask;
    public static ForegroundTracker instance;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Captured before foreground is set, so listeners fire only on a background-to-foreground
        // transition and not on every activity switch.
        boolean wasBackground = !foreground;
        foreground = true;

        if (pendingBackgroundTask != null) {
            handler.removeCallbacks(pendingBackgroundTask);
        }

        if (wasBackground) {
            // Notify listeners that we're in the foreground
            for (final ForegroundListener l : listeners) {
                try {
                    l.onForeground();
                } catch (Exception e) {
                    Log.i("ForegroundCallbacks", String.valueOf(e.getMessage()));
                }
            }
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        if (pendingBackgroundTask != null) {
            handler.removeCallbacks(pendingBackgroundTask);
        }
        // Replacing any earlier pending check means only the latest pause is evaluated. With the
        // 600 ms delay, switching from activity A to B (A pauses, B resumes shortly after) cancels
        // the check and no background event fires.
        handler.postDelayed(pendingBackgroundTask = new Runnable() {
            @Override
            public void run() {
                if (foreground && paused) {
                    foreground = false;
                    // Notify listeners that we're in the background
                    for (final ForegroundListener l : listeners) {
                        try {
                            l.onBackground();
                        } catch (Exception e) {
                            Log.i("ForegroundCallbacks", String.valueOf(e.getMessage()));
                        }
                    }
                }
            }
        }, 600);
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
