package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.AppRunner.awaitScreen;
import static com.lorvonia.asiamusic.AppRunner.click;
import static com.lorvonia.asiamusic.AppRunner.clickDialog;
import static com.lorvonia.asiamusic.AppRunner.dialogTexts;
import static com.lorvonia.asiamusic.AppRunner.launch;
import static com.lorvonia.asiamusic.AppRunner.meTab;
import static com.lorvonia.asiamusic.AppRunner.next;
import static com.lorvonia.asiamusic.AppRunner.string;
import static com.lorvonia.asiamusic.AppRunner.type;
import static com.lorvonia.asiamusic.AppRunner.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.activity.SendSMSCodeActivity;
import com.lorvonia.asiamusic.ui.activity.SetUserNameAndPwdActivity;

import localserver.LocalServer;

/**
 * Steps of the account tests (jobs 11-26): log in, register, passwords, account security and
 * third-party sign-in; what the app stored and what the server holds.
 */
final class AccountSteps {

    /** Seeded blocked user. */
    static final String BLOCKED = "098765432";
    static final String BLOCKED_MSG = "This account has been blocked. Please contact customer service: 023 900 100";

    private AccountSteps() {}

    static SharedPreferences user() {
        return AppRunner.app().getSharedPreferences("user info", Context.MODE_PRIVATE);
    }

    static String stored(String key) {
        return user().getString(key, null);
    }

    /** The last code the server "sent" by SMS to this number, once there is one. */
    static String sms(LocalServer server, String mobile) {
        waitFor(() -> server.state().lastSms(mobile) != null);
        return server.state().lastSms(mobile);
    }

    /** A six-digit code other than the one sent. */
    static String wrong(String code) {
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    /** The blocked-account dialog shows; its button leads to the customer-service contact dialog. */
    static void blockedThenContact(int button) {
        waitFor(() -> dialogTexts().contains(BLOCKED_MSG));
        clickDialog(button);
        waitFor(() -> dialogTexts().contains(string(R.string.my_service) + " 023 900 100"));
    }

    /** On the SMS-code screen the phone-login path opens for a new number: the code sent, then a name and password. */
    static void registerWithCode(LocalServer server, String mobile, String name, String password) {
        SendSMSCodeActivity sms = awaitScreen(SendSMSCodeActivity.class);
        waitFor(() -> sms.tumpToken != null);
        type(sms.codeInput, server.state().lastSms(mobile));
        click(sms.submitButton);
        SetUserNameAndPwdActivity names = awaitScreen(SetUserNameAndPwdActivity.class);
        type(names.userNameInput, name);
        type(names.passwordInput, password);
        type(names.confirmPasswordInput, password);
        click(names.submitButton);
    }

    /** On registration step 1: the number, "send code", then the code sent and "next". */
    static void checkCode(LocalServer server, Register1Activity step1, String mobile) {
        type(step1.phoneEdit, mobile);
        click(step1.countdownView);
        waitFor(() -> step1.tumpToken != null);
        type(step1.codeEdit, server.state().lastSms(mobile));
        click(step1.submitButton);
    }

    static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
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

    /** From the app's start: Me tab, Facebook icon, agreement; the stand-in answers with this identity; back on the Me tab. */
    static MainActivity signInWithFacebook(String identity) {
        System.setProperty(com.facebook.login.LoginManager.IDENTITY_PROPERTY, identity);
        MainActivity main = meTab(launch());
        click(main, R.id.login_facebook);
        clickDialog(R.id.agreement_agree_button);
        MainActivity home = meTab(awaitScreen(MainActivity.class));
        waitFor(() -> stored("is_phone") != null);
        return home;
    }

    /** Signed in, on the Me tab: Settings, then Account security once it has loaded /user/getInfo. */
    static Activity accountSecurity(MainActivity main) {
        click(MeScreens.settings(main), R.id.ll_account_security);
        Activity security = next();
        waitFor(() -> ((TextView) security.findViewById(R.id.fb_status_text)).length() > 0);
        return security;
    }
}
