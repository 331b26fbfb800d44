/*
 * Drives the login password flows end to end against the local server: recovering a forgotten
 * password with an SMS code, and changing it while signed in from account security. Each test
 * types into the screens' fields, clicks, and waits for the next screen or toast. It then checks
 * the password hash the server stores. The error tests cover a missing phone number, short or
 * wrong codes, the resend countdown, a blocked number, a wrong current password, and new passwords
 * that are too short or differ.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.AccountSteps.BLOCKED;
import static com.lorvonia.asiamusic.AccountSteps.blockedThenContact;
import static com.lorvonia.asiamusic.AccountSteps.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorvonia.asiamusic.ui.activity.CurrentPwdActivity;
import com.lorvonia.asiamusic.ui.activity.ForgetPwdActivity;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import org.junit.Test;

import app.util2.AppUtils;

/** Jobs 17 (forgotten login password) and 18 (change the login password). */
public class PasswordJobsTest extends AppRunner {

    @Test
    public void job17_forgotPassword() {
        PhoneLoginActivity login = phoneLogin(launch());
        submitNumber(login, PHONE);
        LoginInputPwdActivity pwd = awaitScreen(LoginInputPwdActivity.class);
        click(pwd, R.id.tv_forget_password);
        ForgetPwdActivity forget = awaitScreen(ForgetPwdActivity.class);
        // Waits until the server's answer to the code request has set the screen's token, so the
        // SMS read below has been sent.
        waitFor(() -> forget.pwdToken != null);
        // lastSms is the code the local server recorded as texted to this number, as the user
        // would read it from the message.
        type(forget.codeInput, server.state().lastSms(PHONE));
        click(forget.submitButton);
        ModifyPwdActivity modify = awaitScreen(ModifyPwdActivity.class);
        type(modify.etNewPwd, "newpass1");
        type(modify.etConfirmPwd, "newpass1");
        click(modify.btnConfirm);
        waitFor(() -> modify.isFinishing());
        // Once the new password is saved, both recovery screens close behind it while the phone
        // login screen stays open, so the user lands back there.
        assertTrue(forget.isFinishing() && pwd.isFinishing());
        assertFalse(login.isFinishing());
        // The server keeps the MD5 of the password, so the test compares the hash of the typed
        // text.
        assertEquals(md5("newpass1"), server.state().userByPhone(PHONE).get("login_pwd").getAsString());

        // Signing in again with the new password shows that the server accepts it and the app
        // stores the phone number.
        click(login, R.id.bt_login_send_code);
        LoginInputPwdActivity again = awaitScreen(LoginInputPwdActivity.class);
        type(again, R.id.et_login_pwd, "newpass1");
        click(again, R.id.btn_login);
        awaitScreen(MainActivity.class);
        assertEquals(PHONE, AppUtils.getUserString(login, "phone"));
    }

    @Test
    public void job18_changePassword() {
        MainActivity main = signIn();
        click(AccountSteps.accountSecurity(meTab(main)), R.id.current_pwd_layout);
        CurrentPwdActivity current = awaitScreen(CurrentPwdActivity.class);
        type(current.passwordEdit, PASSWORD);
        click(current.confirmButton);
        ModifyPwdActivity modify = awaitScreen(ModifyPwdActivity.class);
        type(modify.etNewPwd, "changed9");
        type(modify.etConfirmPwd, "changed9");
        click(modify.btnConfirm);
        awaitScreen(PhoneLoginActivity.class);
        // Changing the password signs the user out: the app returns to phone login, drops its
        // token and empties the stored phone.
        assertNull(AppUtils.getToken(modify));
        assertEquals("", AppUtils.getUserString(modify, "phone"));
        assertEquals(md5("changed9"), server.state().userByPhone(PHONE).get("login_pwd").getAsString());
    }

    // ---- rules and error paths ----

    @Test
    public void forgetCodeChecks() {
        // From the one-screen login nothing tells the phone number: the server refuses to send a code.
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity noNumber = awaitScreen(ForgetPwdActivity.class);
        // The server's refusal shows as a toast as soon as the screen asks for a code.
        awaitToast("Please enter your phone number");
        type(noNumber.codeInput, "123456");
        click(noNumber.submitButton);
        // With no code sent, a six-digit code is still refused with the verification message, read
        // right after the click without waiting.
        assertEquals(noNumber.getString(R.string.verification_msg), toast());

        ForgetPwdActivity forget = start(new Intent(app(), ForgetPwdActivity.class).putExtra("phoneNumber", PHONE));
        waitFor(() -> forget.pwdToken != null);
        // Five digits fail the length check at once, so the toast is read straight after the
        // click.
        type(forget.codeInput, "12345");
        click(forget.submitButton);
        assertEquals(forget.getString(R.string.verification_invalid), toast());
        // wrong() gives a code that differs from the one sent. The server refuses it
        // asynchronously, hence awaitToast.
        type(forget.codeInput, wrong(server.state().lastSms(PHONE)));
        click(forget.submitButton);
        awaitToast("Wrong verification code");
        // The resend countdown keeps its view disabled. Advancing the clock 60 seconds lets it run
        // out, and a second tap sends a second SMS, making two in the outbox.
        assertFalse(forget.countdownView.isEnabled());
        idle(60000);
        click(forget.countdownView);
        waitFor(() -> server.state().outbox().get(PHONE).size() == 2);
    }

    @Test
    public void forgetBlockedNumber() {
        ForgetPwdActivity forget = start(new Intent(app(), ForgetPwdActivity.class).putExtra("phoneNumber", BLOCKED));
        // A blocked number gets no code: the shared account step answers its dialog with the
        // confirm button, and the screen never receives a token.
        blockedThenContact(R.id.button_confirm_yes);
        assertNull(forget.pwdToken);
    }

    @Test
    public void changePasswordChecks() {
        signIn();
        CurrentPwdActivity current = start(CurrentPwdActivity.class);
        // Five characters are refused with the input tip toast, read at once.
        type(current.passwordEdit, "12345");
        click(current.confirmButton);
        assertEquals(current.getString(R.string.input_pwd_tip), toast());
        // A six-character wrong password is answered by the server later, so the test waits for
        // the toast.
        type(current.passwordEdit, "654321");
        click(current.confirmButton);
        awaitToast("Wrong password");
        type(current.passwordEdit, PASSWORD);
        click(current.confirmButton);
        ModifyPwdActivity modify = awaitScreen(ModifyPwdActivity.class);
        // "short" fails the length tip. Only the new field is then changed to "longer1", so the
        // two fields differ and the second tip shows.
        type(modify.etNewPwd, "short");
        type(modify.etConfirmPwd, "short");
        click(modify.btnConfirm);
        assertEquals(modify.getString(R.string.login_pwd_tips), toast());
        type(modify.etNewPwd, "longer1");
        click(modify.btnConfirm);
        assertEquals(modify.getString(R.string.pay_pwd_tips), toast());
        // None of the refused attempts changed the stored hash.
        assertEquals(md5(PASSWORD), server.state().userByPhone(PHONE).get("login_pwd").getAsString());
    }
}
