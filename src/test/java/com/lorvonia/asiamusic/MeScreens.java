package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.aop.ClickGuard;
import app.util2.AppUtils;
import localserver.LocalServer;

/** Steps through the Me tab's screens as a user does (personal info, settings, about, web pages). */
final class MeScreens {

    private MeScreens() {}

    /** The screens the app opened in this test, in order. */
    private static final List<Activity> screens = new ArrayList<>();

    /**
     * A fresh server, and the app's cached handle on its local settings and its double-tap guard's
     * last tap dropped: statics outlive a test in Robolectric, a process does not outlive an app start.
     */
    static LocalServer freshStart() throws IOException {
        AppUtils.localConfigPrefs = null;
        ClickGuard.aspectOf().lastClickTime = 0;
        screens.clear();
        AppRunner.app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                screens.add(activity);
            }
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });
        return AppRunner.startServer();
    }

    /**
     * Closes this test's screens as the app's process ending would: screens outlive a test in
     * Robolectric, and a request still under way would land on them in the next test.
     */
    static void closeScreens() {
        Instrumentation host = ShadowInstrumentation.getInstrumentation();
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i);
            if (!screen.isDestroyed()) {
                host.callActivityOnPause(screen);
                host.callActivityOnStop(screen);
                host.callActivityOnDestroy(screen);
            }
        }
        AppRunner.idle(0);
    }

    /** Starts the app, opens the Me tab and, when asked, logs the seeded user in through the app. */
    static MainActivity meTab(boolean loggedIn) {
        MainActivity main = loggedIn ? login() : launch();
        click(main, R.id.ll_home_tab_me);
        return main;
    }

    static MainActivity launch() {
        return (MainActivity) AppRunner.launch();
    }

    /** Starts the app and logs the seeded user in from the Me tab; returns the main screen it reopens. */
    static MainActivity login() {
        MainActivity main = launch();
        click(main, R.id.ll_home_tab_me);
        click(main, R.id.login_phone);
        PhoneLoginActivity login = next();
        type(login, R.id.et_phone_number, "012345678");
        click(login, R.id.bt_login_send_code);
        clickDialog(R.id.agreement_agree_button);
        LoginInputPwdActivity pwd = next();
        type(pwd, R.id.et_login_pwd, "123456");
        click(pwd, R.id.btn_login);
        return next();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        assertTrue(view.performClick());
        AppRunner.idle(0);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        AppRunner.idle(0);
    }

    static Dialog clickDialog(int id) {
        Dialog dialog = AppRunner.dialogWith(id);
        assertTrue(dialog.findViewById(id).performClick());
        AppRunner.idle(0);
        return dialog;
    }

    /** The text of a view of the dialog shown last. */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Waits for the next intent the app hands to the system (the started-activity queue is one
     * for the whole app) and takes it off the queue; permission requests are passed over.
     */
    static Intent started() {
        AppRunner.waitFor(() -> {
            Intent intent = shadowOf(AppRunner.app()).peekNextStartedActivity();
            while (intent != null && PERMISSIONS.equals(intent.getAction())) {
                shadowOf(AppRunner.app()).getNextStartedActivity();
                intent = shadowOf(AppRunner.app()).peekNextStartedActivity();
            }
            return intent != null;
        });
        return shadowOf(AppRunner.app()).getNextStartedActivity();
    }

    /** Starts the screen the app asked for next. */
    static <T extends Activity> T next() {
        return AppRunner.start(started());
    }

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * The soft keyboard shows or hides. A shown keyboard leaves the window laid out taller than
     * its visible frame; Robolectric's visible frame is the display's, so the window is laid out
     * at twice that height while the keyboard shows, and back at the frame's height after.
     */
    static void keyboard(Activity activity, boolean shown) {
        View root = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        root.layout(0, 0, frame.width(), shown ? frame.height() * 2 : frame.height());
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        AppRunner.idle(0);
    }

    /** The user answers the permission dialog the activity asked for last. */
    static void grantPermissions(Activity activity) {
        answerPermissions(activity, true);
    }

    static void denyPermissions(Activity activity) {
        answerPermissions(activity, false);
    }

    private static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission request", request);
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(AppRunner.app()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The platform's permission screen answers the request as an activity result.
        shadowOf(activity).receiveResult(new Intent(PERMISSIONS).setPackage("org.robolectric.permissioncontroller"), Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        AppRunner.idle(0);
    }

    /** In the contact dialog showing: reads the number, taps call, allows calls; returns the number dialled. */
    static String call(Activity activity, int numberId, int callId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = ((TextView) dialog.findViewById(numberId)).getText().toString();
        clickDialog(callId);
        grantPermissions(activity);
        Intent intent = started();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:" + shown, intent.getDataString());
        return shown;
    }

    /** The next screen asked for, or null when the app asked for none. */
    static Intent nextScreen() {
        AppRunner.idle(0);
        Intent intent;
        do {
            intent = shadowOf(AppRunner.app()).getNextStartedActivity();
        } while (intent != null && PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
