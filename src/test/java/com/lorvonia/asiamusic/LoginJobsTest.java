/*
 * Robolectric tests for phone login, one-screen login and logging out, using the fixed PHONE and
 * PASSWORD account and the BLOCKED number from AccountSteps. Success is read back through
 * AppUtils: the stored token, user fields and login flag, and the fake server's token map. Logout
 * tests check that the token is cleared both locally and on the server. The error tests type
 * invalid numbers and passwords and check the toast or dialog each one produces; a blocked number
 * always ends in a dialog that can lead to contact.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.AccountSteps.BLOCKED;
import static com.lorvonia.asiamusic.AccountSteps.BLOCKED_MSG;
import static com.lorvonia.asiamusic.AccountSteps.blockedThenContact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PersonalActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.SendSMSCodeActivity;
import com.lorvonia.asiamusic.ui.activity.SettingActivity;

import org.junit.Test;

import app.util2.AppUtils;

/** Jobs 11 (phone login), 12 (one-screen login) and 26 (log out). */
public class LoginJobsTest extends AppRunner {

    @Test
    public void job11_phoneLogin() {
        MainActivity main = signIn();
        // A successful login stores a 32-character token and the user's phone, name and login
        // flag.
        assertEquals(32, AppUtils.getToken(main).length());
        assertEquals(PHONE, AppUtils.getUserString(main, "phone"));
        assertEquals("Demo User", AppUtils.getUserString(main, "username"));
        assertEquals("1", AppUtils.getLocalString(main, "user_login", ""));
    }

    @Test
    public void job12_oneScreenLogin() {
        click(ScratchSteps.scratch(ScratchSteps.scratchPage(launch())).loginText);
        LoginActivity login = awaitScreen(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        awaitScreen(MainActivity.class);
        assertEquals("Demo User", AppUtils.getUserString(login, "username"));
        // The token kept by the app must also be one that the server issued.
        assertTrue(server.state().tokens.containsKey(AppUtils.getToken(login)));
    }

    @Test
    public void job26_logOutFromSettings() {
        MainActivity main = signIn();
        String token = AppUtils.getToken(main);
        SettingActivity settings = MeScreens.settings(meTab(main));
        click(settings, R.id.tv_logout);
        awaitScreen(PhoneLoginActivity.class);
        assertNull(AppUtils.getToken(main));
        assertEquals("", AppUtils.getUserString(main, "username"));
        assertTrue(settings.isFinishing());
        // Logout also removes the token from the server, so it can no longer be used.
        assertTrue(!server.state().tokens.containsKey(token));
    }

    // ---- rules and error paths ----

    @Test
    public void phoneLoginNumberChecks() {
        PhoneLoginActivity login = start(PhoneLoginActivity.class);
        // A number of spaces only counts as empty.
        type(login, R.id.et_phone_number, "   ");
        click(login, R.id.bt_login_send_code);
        assertEquals(login.getString(R.string.phone_empty_hint), toast());
        type(login, R.id.et_phone_number, "12345678");
        click(login, R.id.bt_login_send_code);
        // Refusing the agreement starts no screen and leaves the agreement flag false.
        clickDialog(R.id.agreement_disagree_button);
        settle();
        assertNull(startedSoFar());
        assertFalse(AppUtils.getLocalBoolean(login, "user_agreement", false));
        submitNumber(login, "12345678");
        // The app puts a 0 in front of the number, so "12345678" reaches the password step as
        // "012345678".
        assertEquals("012345678", awaitIntent(LoginInputPwdActivity.class).getStringExtra("phoneNumber"));
        type(login, R.id.et_phone_number, "0123456");
        click(login, R.id.bt_login_send_code);
        // With the agreement already accepted, no dialog comes up; "0123456" also gets a 0 in
        // front and goes to the SMS code step as "00123456".
        assertEquals("00123456", awaitIntent(SendSMSCodeActivity.class).getStringExtra("phoneNumber"));
    }

    @Test
    public void phoneLoginBlockedNumber() {
        PhoneLoginActivity login = start(PhoneLoginActivity.class);
        submitNumber(login, BLOCKED);
        blockedThenContact(R.id.button_confirm_yes);
        click(login, R.id.bt_login_send_code);
        // A second attempt shows the blocked dialog again; choosing no closes the login screen.
        waitFor(() -> dialogTexts().contains(BLOCKED_MSG));
        clickDialog(R.id.button_confirm_no);
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordStepWrongPasswordAndBlocked() {
        LoginInputPwdActivity pwd = start(new Intent(app(), LoginInputPwdActivity.class).putExtra("phoneNumber", PHONE));
        type(pwd, R.id.et_login_pwd, "654321");
        click(pwd, R.id.btn_login);
        // A wrong password shows the server's error and stores no token.
        awaitToast("Wrong phone number or password");
        assertNull(AppUtils.getToken(pwd));
        LoginInputPwdActivity blocked = start(new Intent(app(), LoginInputPwdActivity.class).putExtra("phoneNumber", BLOCKED));
        type(blocked, R.id.et_login_pwd, PASSWORD);
        click(blocked, R.id.btn_login);
        blockedThenContact(R.id.button_confirm_yes);
        assertNull(AppUtils.getToken(blocked));
    }

    @Test
    public void oneScreenLoginChecks() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.login_password_toggle);
        click(login, R.id.btn_login);
        // With the password shown as plain text, login is refused until it is hidden again.
        assertEquals(login.getString(R.string.please_togle_pwd_visible), toast());
        click(login, R.id.login_password_toggle);
        // Both a too-short 8-digit number and a too-long 12-digit number are refused with the same
        // error.
        for (String phone : new String[]{"12345678", "012345678901"}) {
            type(login, R.id.et_phone, phone);
            click(login, R.id.btn_login);
            assertEquals(login.getString(R.string.registered_phone_no_error), toast());
        }
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "12345");
        click(login, R.id.btn_login);
        // A 5-character password fails the local check, while the 7-character one below reaches
        // the server and is rejected as wrong.
        assertEquals(login.getString(R.string.register_password_input_hint), toast());
        type(login, R.id.et_password, "1234567");
        click(login, R.id.btn_login);
        awaitToast("Wrong phone number or password");
        type(login, R.id.et_phone, BLOCKED);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        blockedThenContact(R.id.button_confirm_yes);
        assertNull(AppUtils.getToken(login));
    }

    @Test
    public void logOutFromPersonalPageKeepsAvatar() {
        MainActivity main = signIn();
        String avatar = AppUtils.getUserString(main, "avator");
        click(main, R.id.ll_home_tab_home);
        click(main.adapter.getItem(0).getView().findViewById(R.id.iv_avatar));
        PersonalActivity personal = awaitScreen(PersonalActivity.class);
        click(personal, R.id.btn_exit);
        awaitScreen(LoginActivity.class);
        assertNull(AppUtils.getToken(main));
        assertEquals("", AppUtils.getUserString(main, "username"));
        // Logging out from the personal page clears the token and name but keeps the stored avatar
        // path.
        assertEquals(avatar, AppUtils.getUserString(main, "avator"));
        assertTrue(avatar.endsWith("/files/img/avatar_1.png"));
    }
}
