package com.lorvonia.asiamusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import app.aop.ClickGuard;
import app.manager.ActivityStack;
import app.util2.AppUtils;
import localserver.LocalServer;

/**
 * Steps of the account-security and third-party sign-in tests (jobs 15-25): sign in through the
 * app's own screens from its start, tap views, read what the app stored or showed and what the
 * server now holds.
 */
final class SecuritySteps {

    private SecuritySteps() {}

    /**
     * A fresh server, and the app's process-wide singletons as a new process has them (Robolectric
     * makes a new Application for each test but keeps the statics of the last one).
     */
    static LocalServer freshServer() throws IOException {
        AppUtils.localConfigPrefs = null;
        ActivityStack.getInstance().activityMap.clear();
        return AppRunner.startServer();
    }

    static SharedPreferences user() {
        return AppRunner.app().getSharedPreferences("user info", Context.MODE_PRIVATE);
    }

    static String stored(String key) {
        return user().getString(key, null);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the app has shown this toast (its reply to a request has arrived). */
    static void awaitToast(int id) {
        AppRunner.waitFor(() -> string(id).equals(toast()));
    }

    /** Waits until the app has shown a toast with this text (e.g. the server's message). */
    static void awaitToast(String text) {
        AppRunner.waitFor(() -> text.equals(toast()));
    }

    /** The last code the server "sent" by SMS to this number, once there is one. */
    static String sms(LocalServer server, String mobile) {
        AppRunner.waitFor(() -> server.state().lastSms(mobile) != null);
        return server.state().lastSms(mobile);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    static String string(int id) {
        return AppRunner.app().getString(id);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view; a user's taps are further apart than the click guard's second. */
    static void click(Activity screen, int id) {
        ClickGuard.aspectOf().lastClickTime = 0;
        screen.findViewById(id).performClick();
        AppRunner.idle(0);
    }

    /** The showing dialog, shown last, that holds a view with this id (waits for it). */
    static Dialog dialogWith(int id) {
        return AppRunner.dialogWith(id);
    }

    static void clickInDialog(int id) {
        ClickGuard.aspectOf().lastClickTime = 0;
        dialogWith(id).findViewById(id).performClick();
        AppRunner.idle(0);
    }

    /** Waits until the screen (or the app) asks for another of the app's activities, and starts it. */
    static <T extends Activity> T nextScreen(Activity from) {
        Intent[] next = new Intent[1];
        AppRunner.waitFor(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            while (next[0] == null || next[0].getComponent() == null) {
                next[0] = shadowOf(AppRunner.app()).getNextStartedActivity();
                if (next[0] == null) return false;
            }
            return true;
        });
        return AppRunner.start(next[0]);
    }

    /** The next intent the app started with this action (other apps' screens: dialer, browser). */
    static Intent startedIntent(String action) {
        Intent intent;
        do {
            intent = shadowOf(AppRunner.app()).getNextStartedActivity();
        } while (intent != null && !action.equals(intent.getAction()));
        return intent;
    }

    /** The password as the app sends it (MD5, hex). */
    static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of the server's record of the user with this id. */
    static String serverField(LocalServer server, long id, String key) {
        synchronized (server.state()) {
            JsonObject u = serverUser(server, id);
            return u.has(key) ? u.get(key).getAsString() : null;
        }
    }

    /** Sets a field of the server's record of the user with this id (a state the server's data could hold). */
    static void setServerField(LocalServer server, long id, String key, String value) {
        synchronized (server.state()) {
            serverUser(server, id).addProperty(key, value);
        }
    }

    private static JsonObject serverUser(LocalServer server, long id) {
        for (JsonObject u : server.state().users) {
            if (u.get("id").getAsLong() == id) return u;
        }
        throw new AssertionError("no user " + id);
    }

    static String dialogText(int id) {
        return ((TextView) dialogWith(id).findViewById(id)).getText().toString();
    }

    /** Lets the app's time run on (in steps, so delayed posts run) until the condition holds. */
    static void idleUntil(BooleanSupplier condition) {
        AppRunner.waitFor(() -> {
            AppRunner.idle(50);
            return condition.getAsBoolean();
        });
    }

    /** The launcher starts the splash screen; returns the screen it opens once /initConfig has answered. */
    static Activity launch() {
        Activity splash = AppRunner.splash();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null
                || shadowOf(AppRunner.app()).peekNextStartedActivity() != null);
        return nextScreen(splash);
    }

    /** From the app's start to the Me tab of the main screen. */
    static Activity meTab() {
        Activity main = launch();
        click(main, R.id.ll_home_tab_me);
        return main;
    }

    /** From the app's start: Me tab, phone login, number, agreement, password; back on the Me tab. */
    static Activity signIn(String phone, String password) {
        Activity main = meTab();
        click(main, R.id.login_phone);
        Activity login = nextScreen(main);
        type(login, R.id.et_phone_number, phone);
        click(login, R.id.bt_login_send_code);
        clickInDialog(R.id.agreement_agree_button);
        Activity pwd = nextScreen(login);
        type(pwd, R.id.et_login_pwd, password);
        click(pwd, R.id.btn_login);
        Activity home = nextScreen(pwd);
        click(home, R.id.ll_home_tab_me);
        return home;
    }

    /** From the app's start: Me tab, Facebook icon, agreement; the stand-in answers with this identity. */
    static Activity signInWithFacebook(String identity) {
        System.setProperty(com.facebook.login.LoginManager.IDENTITY_PROPERTY, identity);
        Activity main = meTab();
        click(main, R.id.login_facebook);
        clickInDialog(R.id.agreement_agree_button);
        Activity home = nextScreen(main);
        click(home, R.id.ll_home_tab_me);
        AppRunner.waitFor(() -> stored("is_phone") != null);
        return home;
    }

    /** Signed in, on the Me tab: Settings, then Account security once it has loaded /user/getInfo. */
    static Activity accountSecurity(Activity main) {
        click(main, R.id.ll_settings);
        Activity settings = nextScreen(main);
        click(settings, R.id.ll_account_security);
        Activity security = nextScreen(settings);
        AppRunner.waitFor(() -> ((TextView) security.findViewById(R.id.fb_status_text)).length() > 0);
        return security;
    }
}
