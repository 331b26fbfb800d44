package com.lorvonia.asiamusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import com.lorvonia.asiamusic.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowInstrumentation;

import localserver.LocalServer;

/** Steps shared by the tests of the app's other ways in and out: discovery, promotions, links, push, usage reports. */
final class EntrySteps {

    private EntrySteps() {}

    /** Starts the app from its launcher activity and returns the main screen the splash opens. */
    static MainActivity launch() {
        AppRunner.splash();
        return AppRunner.start(started(MainActivity.class));
    }

    /**
     * Waits for the screen of this class that the app asks for next,
     * passing over others (the notification permission request).
     */
    static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        AppRunner.waitFor(() -> {
            for (Intent i; (i = shadowOf(AppRunner.app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the server has had this many calls to the path, then lets the app take the replies. */
    static void answered(LocalServer server, String path, int calls) {
        AppRunner.waitFor(() -> server.state().count("call " + path) >= calls);
        settle();
    }

    /** Lets the app take the replies to the requests it has sent (the server answers at once). */
    static void settle() {
        long settled = System.currentTimeMillis() + 300;
        AppRunner.waitFor(() -> System.currentTimeMillis() > settled);
    }

    /** The user leaves the app (home button) from this screen, and the background check runs. */
    static void leave(Activity screen) {
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        android.callActivityOnPause(screen);
        android.callActivityOnStop(screen);
        AppRunner.idle(600);
    }

    /** The user comes back to this screen. */
    static void comeBack(Activity screen) {
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        android.callActivityOnRestart(screen);
        android.callActivityOnStart(screen);
        android.callActivityOnResume(screen);
        AppRunner.idle(0);
    }
}
