package com.lorvonia.asiamusic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.aop.ClickGuard;
import app.manager.ActivityStack;
import app.util2.AppUtils;
import localserver.LocalServer;

/** Steps shared by the login, registration, password and log-out job tests. */
final class LoginSteps {

    /** The seeded user (stubs/src/main/resources/localserver/seed.json). */
    static final String PHONE = "012345678";
    static final String PASSWORD = "123456";
    /** Seeded blocked user. */
    static final String BLOCKED = "098765432";
    static final String BLOCKED_MSG = "This account has been blocked. Please contact customer service: 023 900 100";

    private LoginSteps() {}

    /**
     * A fresh server, and a fresh app as a new process would have it: Robolectric makes a new
     * Application for each test but keeps the process-wide singletons of the last one.
     */
    static LocalServer freshApp() throws IOException {
        AppUtils.localConfigPrefs = null;
        ActivityStack.getInstance().activityMap.clear();
        online(true);
        return AppRunner.startServer();
    }

    /** The device's network: with or without internet access (Robolectric's default has none). */
    static void online(boolean internet) {
        ConnectivityManager cm = AppRunner.app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Taps a view of the screen, a while after the last tap (the @SingleClick guard drops quick ones). */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        assertNotNull("no such view", view);
        AppRunner.idle(1100);
        ClickGuard.aspectOf().lastClickTime = 0;
        assertTrue("a user can't tap a hidden or disabled view", view.isShown() && view.isEnabled());
        assertTrue(view.performClick());
        AppRunner.idle(0);
    }

    static void type(TextView field, String text) {
        field.setText(text);
        AppRunner.idle(0);
    }

    static void type(Activity activity, int id, String text) {
        type((TextView) activity.findViewById(id), text);
    }

    /** Taps a view of the dialog shown last. */
    static void clickDialog(int id) {
        click(AppRunner.dialogWith(id).findViewById(id));
    }

    /** The texts the dialog shown last holds (its rows included). */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the app asks for the given activity, and starts it as Android does. */
    static <T extends Activity> T awaitScreen(Class<T> type) {
        return AppRunner.start(awaitIntent(type));
    }

    /** Waits until the app asks for the given activity and returns its intent. */
    static Intent awaitIntent(Class<? extends Activity> type) {
        Predicate<Intent> wanted = i -> i != null && i.getComponent() != null
                && i.getComponent().getClassName().equals(type.getName());
        waitClock(() -> wanted.test(shadowOf(AppRunner.app()).peekNextStartedActivity()));
        return shadowOf(AppRunner.app()).getNextStartedActivity();
    }

    /** Waits for a toast with the given text. */
    static void awaitToast(String text) {
        waitClock(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * As AppRunner.waitFor, but the app's clock runs on while it waits, as a device's does, so that
     * steps the app delays (the splash screen's second) happen whenever the reply they wait for comes.
     */
    static void waitClock(BooleanSupplier condition) {
        AppRunner.waitFor(() -> {
            AppRunner.idle(50);
            return condition.getAsBoolean();
        });
    }

    /** Starts the app from its launcher activity and returns the main screen the splash opens. */
    static MainActivity launch() {
        AppRunner.splash();
        return awaitScreen(MainActivity.class);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the app's start: Me tab, "login with phone", the phone-login screen. */
    static PhoneLoginActivity openPhoneLogin() {
        Activity main = launch();
        click(main, R.id.ll_home_tab_me);
        click(main, R.id.login_phone);
        return awaitScreen(PhoneLoginActivity.class);
    }

    /** Enters the number on the phone-login screen and accepts the user agreement. */
    static void submitNumber(PhoneLoginActivity login, String number) {
        type(login, R.id.et_phone_number, number);
        click(login, R.id.bt_login_send_code);
        clickDialog(R.id.agreement_agree_button);
    }

    /** Signs in as the seeded user from the app's start, and returns the main screen it opens. */
    static MainActivity signIn() {
        PhoneLoginActivity login = openPhoneLogin();
        submitNumber(login, PHONE);
        LoginInputPwdActivity pwd = awaitScreen(LoginInputPwdActivity.class);
        type(pwd, R.id.et_login_pwd, PASSWORD);
        click(pwd, R.id.btn_login);
        return awaitScreen(MainActivity.class);
    }
}
