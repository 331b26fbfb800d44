package com.lorvonia.asiamusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.aop.ClickGuard;
import app.lifecycle.ForegroundTracker;
import app.manager.ActivityStack;
import app.report.AppReporter;
import app.util2.AppUtils;
import app.util2.LanguageConfig;

import com.app.music.util.ClickUtils;
import com.lorvonia.asiamusic.http.server.ServerHost;
import com.music.player.lib.manager.MusicPlayerManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lorvonia.asiamusic.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/**
 * The host's part, as Android and the backend would do it: starts the local server replacement
 * and points the app's hosts at it, starts the launcher activity, follows the activities the app
 * starts, and reads what a screen shows.
 */
public final class AppRunner {

    private static LocalServer server;
    /** The screens started in this test, closed when the next test starts. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private AppRunner() {}

    /**
     * A fresh server replacement (seeded state), with the app pointed at it, and the app's
     * process-wide state as a new process has it.
     */
    public static LocalServer startServer() throws IOException {
        freshProcess();
        if (server != null) {
            server.stop();
        }
        server = LocalServer.start(0);
        System.setProperty(ServerHost.PROPERTY, server.baseUrl());
        return server;
    }

    /**
     * Robolectric makes a new Application for each test but keeps the statics of the last one:
     * its screen registry, cached settings, tap guards, report flags and players are dropped here, and the
     * device is online (Robolectric's default network offers no internet).
     */
    public static void freshProcess() {
        // The last test's screens are closed, so that their late replies and requests end there.
        for (ActivityController<?> screen : screens) {
            try {
                if (!screen.get().isDestroyed()) {
                    screen.pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                // a screen torn down with the last test's application
            }
        }
        screens.clear();
        ActivityStack.getInstance().activityMap.clear();
        AppUtils.localConfigPrefs = null;
        LanguageConfig.appLocale = null;
        ClickGuard.aspectOf().lastClickTime = 0;
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastBackPressTime", 0L);
        ForegroundTracker.instance = null;
        AppReporter.startReportEnabled = true;
        AppReporter.useTimeReportEnabled = true;
        MusicPlayerManager.getInstance().unInitialize(null, true);
        GSYVideoManager.releaseAllVideos();
        online(true);
    }

    /** The device's network: with or without internet access. */
    public static void online(boolean internet) {
        ConnectivityManager network = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), capabilities);
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity as the launcher does. */
    public static Activity splash() {
        return start(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), SplashActivity.class.getName()));
    }

    /** Starts the launcher activity, and follows the app to the screen it opens next. */
    public static Activity launch() {
        return follow(splash());
    }

    /** Lets the splash screen do its work, and starts the screen it opens. */
    public static Activity follow(Activity splash) {
        idle(1500);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null
                || shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    /** Creates, starts and resumes the activity the intent names, as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            screens.add(controller);
            controller.setup();
            idle(0);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app(), type));
    }

    /**
     * Starts the screen that {@code from} (or the application) asked for last; requests for the
     * system's own screens (such as the permission request) are passed over.
     */
    public static <T extends Activity> T next(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app()).getNextStartedActivity();
            }
            if (intent == null) {
                throw new AssertionError("no activity was started from " + from);
            }
        } while (intent.getComponent() == null);
        return start(intent);
    }

    /**
     * Waits until the app asks for a screen of the given type (passing over the other screens it
     * asked for meanwhile), and starts it.
     */
    public static <T extends Activity> T awaitScreen(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return start(found[0]);
    }

    /** Waits for a shown dialog that holds the view (the one shown last, if several do). */
    public static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, and the app's clock with it, until the condition holds (network
     * replies arrive on other threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle(50);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the visible text views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
