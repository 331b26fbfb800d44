/*
 * Drives the account-security screens end to end under Robolectric against the local server: each
 * test signs in (as the seeded phone user, or by third-party sign-in), opens Account security,
 * taps and types through the screens the app starts, then checks toasts, dialogs, the server's
 * user record and the app's stored user prefs. Record 1 is the seeded phone user and record 2 the
 * account the third-party sign-in creates. A screen is taken with next() only after the tap that
 * starts it, and server fields are read only after a wait for the reply's effect, since replies
 * arrive on other threads.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvonia.asiamusic.ui.activity.AccountCancel_SuccessActivity;
import com.lorvonia.asiamusic.ui.activity.BindPhoneActivity;
import com.lorvonia.asiamusic.ui.activity.BindPhone_SetPayPwdActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPhoneNum1Activity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNewNumberActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPayPwdActivity;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd2Activity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import org.junit.Test;

/** Jobs 24, 19, 20, 21, 25: account security, pay password, phone binding and change, account deletion. */
public class AccountSecurityJobsTest extends AppRunner {

    @Test
    public void job24_accountSecurityShowsTheBindingsAndDialsCustomerService() {
        // accountSecurity returns only once the screen has loaded the user info, so the rows below
        // already reflect the server's reply.
        Activity security = accountSecurity(meTab(signIn()));

        // The bound phone shows once the info has arrived; the seeded user has exactly two rows
        // with the not-bound text.
        waitFor(() -> texts(security).contains("012345678"));
        // The seeded user has a pay password, so the change row shows and the first-time row for
        // old accounts is hidden.
        assertEquals(2, texts(security).stream().filter(string(R.string.not_bind)::equals).count());
        assertEquals(View.VISIBLE, security.findViewById(R.id.cur_pay_pwd_layout).getVisibility());
        assertEquals(View.GONE, security.findViewById(R.id.old_user_pay_layout).getVisibility());

        // The call row opens a dialog; its cancel_text button is what hands the dial intent to
        // Android, taken by started(), which passes over permission requests.
        click(security, R.id.call_text);
        clickDialog(R.id.cancel_text);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries the number with spaces, not the plain digits shown on the screen.
        assertEquals("tel:012 345 678", dial.getData().toString());
    }

    @Test
    public void job19_changeThePayPassword() {
        // Changing the pay password takes two screens: the current one is checked first, then the
        // new one is typed twice.
        Activity security = accountSecurity(meTab(signIn()));
        click(security, R.id.cur_pay_pwd_layout);
        Activity current = next();
        type(current, R.id.et_current_password, "123456");
        click(current, R.id.btn_current_next);
        Activity modify = next();
        assertTrue(modify instanceof ModifyPayPwdActivity);
        type(modify, R.id.et_pay_pwd_modify_password, "654321");
        type(modify, R.id.et_pay_pwd_modify_confirm, "654321");
        click(modify, R.id.btn_pay_pwd_modify_submit);

        // Server state is read only after the submit screen finishes, which happens once the
        // server has answered.
        waitFor(modify::isFinishing);
        // The server stores the pay password as the app sends it, an MD5 hex digest.
        assertEquals(md5("654321"), serverField(server, 1, "pay_pwd"));
        // Both pay-password screens close, but Account security stays open beneath them.
        assertTrue(current.isFinishing());
        assertTrue(!security.isFinishing());
    }

    @Test
    public void job20_bindAPhoneNumberToAFacebookAccount() {
        // The eight digits typed become 011222333 on the server and in the prefs, a leading 0
        // added; bindPhone always reads the code sent to 011222333, so what is typed must map to
        // that number.
        bindPhone(accountSecurity(signInWithFacebook("fb-10001|Facebook Friend")), "11222333");

        // With the default server config, binding leads to the old-user pay-password screen rather
        // than home; the switch test below sees the other branch.
        Activity payPwd = next();
        assertTrue(payPwd instanceof OldUser_SetPayPwd2Activity);
        assertEquals("011222333", serverField(server, 2, "phone"));
        // Binding also sets the login password typed on the last bind screen (abc123), stored as
        // its MD5.
        assertEquals(md5("abc123"), serverField(server, 2, "login_pwd"));
        assertEquals("011222333", stored("phone"));
        assertEquals("1", stored("is_phone"));
    }

    @Test
    public void job21_changeThePhoneNumber() {
        Activity security = accountSecurity(meTab(signIn()));
        click(security, R.id.phone_layout);
        Activity old = next();
        // The code has to be sent to the old number first; awaitToast waits for the server's
        // reply, so the code can be read directly from the server state without waiting.
        click(old, R.id.tv_real_name_verification_send_code);
        awaitToast(string(R.string.requestSuccess));
        type(old, R.id.cet_change_code, server.state().lastSms("012345678"));
        click(old, R.id.btn_phone_login_next);
        Activity fresh = next();
        assertTrue(fresh instanceof ChangePhoneNewNumberActivity);
        // The new number gets its own code; the change is saved only after that code is checked.
        type(fresh, R.id.et_change_phone, "099888777");
        click(fresh, R.id.tv_real_name_verification_send_code);
        awaitToast(string(R.string.otp_success));
        type(fresh, R.id.cet_change_code, server.state().lastSms("099888777"));
        click(fresh, R.id.btn_phone_login_next);

        waitFor(fresh::isFinishing);
        // Both the app's stored phone and the server record change to the new number.
        assertEquals("099888777", stored("phone"));
        assertEquals("099888777", serverField(server, 1, "phone"));
        assertTrue(old.isFinishing());
    }

    @Test
    public void job25_deleteTheAccount() {
        // A zero balance is needed for deletion to go ahead; with money left the app offers a
        // withdrawal instead, as deleteAccountBlockedByMoneyOrGameItems shows.
        server.state().setBalance("012345678", "0");
        Activity security = accountSecurity(meTab(signIn()));
        click(security, R.id.cancel_text);
        Activity verify = next();
        type(verify, R.id.et_user_password, "123456");
        click(verify, R.id.btn_confirm);
        clickDialog(R.id.button_confirm_yes);

        Activity done = next();
        assertTrue(done instanceof AccountCancel_SuccessActivity);
        // The server marks the record cancelled; the test only needs the field to exist.
        assertTrue(serverField(server, 1, "cancelled") != null);
        waitFor(done::isFinishing);
        // Once the success screen closes, the app returns to phone login and the stored token is
        // gone.
        assertTrue(next() instanceof PhoneLoginActivity);
        assertEquals(null, stored("token"));
    }

    @Test
    public void securityRowsOfAnAccountWithoutPhone() {
        // Without a bound phone, neither the login-password row nor either pay-password row shows,
        // and the phone row leads to binding.
        Activity security = accountSecurity(signInWithFacebook("fb-10001|Facebook Friend"));
        assertEquals(string(R.string.binded), text(security, R.id.fb_status_text));
        assertEquals(string(R.string.not_bind), text(security, R.id.tiktok_status_text));
        assertEquals(string(R.string.not_bind), text(security, R.id.user_phone_text));
        assertEquals(View.GONE, visibility(security, R.id.current_pwd_layout));
        assertEquals(View.GONE, visibility(security, R.id.cur_pay_pwd_layout));
        assertEquals(View.GONE, visibility(security, R.id.old_user_pay_layout));
        click(security, R.id.phone_layout);
        assertTrue(next() instanceof BindPhoneActivity);
    }

    @Test
    public void oldAccountSetsItsFirstPayPassword() {
        // An empty pay_pwd on the server marks an account that never set one: the change row hides
        // and the first-time row shows.
        setServerField(server, 1, "pay_pwd", "");
        Activity security = accountSecurity(meTab(signIn()));
        assertEquals(View.GONE, visibility(security, R.id.cur_pay_pwd_layout));
        click(security, R.id.old_user_pay_layout);
        Activity verify = next();
        // The verify screen sends a code on its own as it opens, so no tap on a send button is
        // needed.
        awaitToast(string(R.string.code_sent_toast));
        // A three-character code is turned away on the device with the code error hint, before any
        // request.
        type(verify, R.id.et_modify_pay_pwd_code, "123");
        click(verify, R.id.btn_modify_pay_pwd_next);
        assertEquals(string(R.string.register_code_error_hint), toast());
        type(verify, R.id.et_modify_pay_pwd_code, sms(server, "012345678"));
        click(verify, R.id.btn_modify_pay_pwd_next);

        Activity set = next();
        // Five digits are too short (pay_pwd_error_hint); 246810 and 246811 differ
        // (pay_pwd_error_hint2); only a matching six-digit pair is sent.
        type(set, R.id.et_set_pay_pwd, "24681");
        type(set, R.id.et_set_pay_pwd_confirm, "24681");
        click(set, R.id.btn_set_pay_pwd_confirm);
        assertEquals(string(R.string.pay_pwd_error_hint), toast());
        type(set, R.id.et_set_pay_pwd, "246810");
        type(set, R.id.et_set_pay_pwd_confirm, "246811");
        click(set, R.id.btn_set_pay_pwd_confirm);
        assertEquals(string(R.string.pay_pwd_error_hint2), toast());
        type(set, R.id.et_set_pay_pwd_confirm, "246810");
        click(set, R.id.btn_set_pay_pwd_confirm);
        waitFor(set::isFinishing);
        assertEquals(md5("246810"), serverField(server, 1, "pay_pwd"));
        assertEquals("1", stored("is_pay_pwd"));
        // Setting the first pay password closes the verify screen too, but not Account security.
        assertTrue(verify.isFinishing() && !security.isFinishing());
    }

    @Test
    public void payPasswordChecksAndTheForgottenPayPassword() {
        Activity security = accountSecurity(meTab(signIn()));
        click(security, R.id.cur_pay_pwd_layout);
        Activity current = next();
        // A five-digit current pay password is refused on the device; a six-digit wrong one
        // reaches the server, whose msg is shown as the toast.
        type(current, R.id.et_current_password, "12345");
        click(current, R.id.btn_current_next);
        assertEquals(string(R.string.input_pwd_tip), toast());
        type(current, R.id.et_current_password, "111111");
        click(current, R.id.btn_current_next);
        awaitToast("Wrong payment password");

        click(current, R.id.tv_current_forget_pwd);
        Activity forget = next();
        // Committing before any code has been sent gives verification_msg; the countdown view is
        // what sends one.
        type(forget, R.id.et_pwd_verify_code, "123456");
        click(forget, R.id.btn_pwd_verify_commit);
        assertEquals(string(R.string.verification_msg), toast());
        click(forget, R.id.cv_pwd_verify_countdown);
        awaitToast(string(R.string.code_sent_toast));
        String code = sms(server, "012345678");
        // wrong adds one modulo 1000000 and pads to six digits, e.g. 123456 to 123457 and 999999
        // to 000000, so the server always sees a different code.
        type(forget, R.id.et_pwd_verify_code, wrong(code));
        click(forget, R.id.btn_pwd_verify_commit);
        awaitToast("Wrong verification code");
        type(forget, R.id.et_pwd_verify_code, code);
        click(forget, R.id.btn_pwd_verify_commit);

        Activity modify = next();
        assertTrue(modify instanceof ModifyPayPwdActivity);
        // Five digits fail the format check; 654321 against 654320 fails the match check; neither
        // reaches the server, so the stored pay password stays the seeded one.
        type(modify, R.id.et_pay_pwd_modify_password, "65432");
        type(modify, R.id.et_pay_pwd_modify_confirm, "65432");
        click(modify, R.id.btn_pay_pwd_modify_submit);
        assertEquals(string(R.string.pay_pwd_format_error), toast());
        type(modify, R.id.et_pay_pwd_modify_password, "654321");
        type(modify, R.id.et_pay_pwd_modify_confirm, "654320");
        click(modify, R.id.btn_pay_pwd_modify_submit);
        assertEquals(string(R.string.confirm_and_pay_pwd_not_identical), toast());
        assertEquals(md5("123456"), serverField(server, 1, "pay_pwd"));
    }

    @Test
    public void bindPhoneSetPayPasswordScreen() {
        setServerField(server, 1, "pay_pwd", "");
        MainActivity main = signIn();
        // The screen is started straight from the main screen rather than through account
        // security; next() takes the intent it hands to Android.
        BindPhone_SetPayPwdActivity.start(main, false);
        Activity set = next();
        type(set, R.id.et_bindphone_paypwd, "135");
        type(set, R.id.et_bindphone_paypwd_confirm, "135");
        click(set, R.id.btn_bindphone_setpaypwd);
        assertEquals(string(R.string.bindphone_paypwd_length_tip), toast());
        type(set, R.id.et_bindphone_paypwd, "135790");
        type(set, R.id.et_bindphone_paypwd_confirm, "135791");
        click(set, R.id.btn_bindphone_setpaypwd);
        assertEquals(string(R.string.bindphone_paypwd_confirm_tip), toast());
        type(set, R.id.et_bindphone_paypwd_confirm, "135790");
        click(set, R.id.btn_bindphone_setpaypwd);

        // Success shows as a dialog with the message rather than as a toast, and the screen closes
        // after it.
        assertEquals("Payment password saved", dialogText(R.id.tv_toast_message));
        waitFor(set::isFinishing);
        assertEquals(md5("135790"), serverField(server, 1, "pay_pwd"));
        assertEquals("1", stored("is_pay_pwd"));
    }

    @Test
    public void bindPhoneNumberChecks() {
        Activity security = accountSecurity(signInWithFacebook("fb-10001|Facebook Friend"));
        click(security, R.id.phone_layout);
        Activity bind = next();
        // Seven and twelve digits are both rejected on the device; eight digits go to the server,
        // which reports 12345678 (with its leading 0, the seeded number) as already registered.
        type(bind, R.id.et_bindphone, "1234567");
        click(bind, R.id.btn_bindphone_submit);
        assertEquals(string(R.string.bindphone_input_error), toast());
        type(bind, R.id.et_bindphone, "123456789012");
        click(bind, R.id.btn_bindphone_submit);
        assertEquals(string(R.string.bindphone_input_error), toast());
        type(bind, R.id.et_bindphone, "12345678");
        click(bind, R.id.btn_bindphone_submit);
        awaitToast("This number is already registered");
        type(bind, R.id.et_bindphone, "098765432");
        click(bind, R.id.btn_bindphone_submit);
        // The seeded blocked number gets a dialog instead of a code; dismissing it keeps the bind
        // screen open for another try.
        assertTrue(dialogText(R.id.textConfirmTitle3).contains("blocked"));
        clickDialog(R.id.button_confirm_no);

        type(bind, R.id.et_bindphone, "011222333");
        click(bind, R.id.btn_bindphone_submit);
        Activity sms = next();
        String code = sms(server, "011222333");
        awaitToast("Code sent");
        // A five-digit code is rejected on the device with getCodeHintToast.
        type(sms, R.id.inputCode, "12345");
        click(sms, R.id.submitButton);
        assertEquals(string(R.string.getCodeHintToast), toast());
        type(sms, R.id.inputCode, code);
        click(sms, R.id.submitButton);
        Activity pwd = next();
        // abc12 is too short; abc123 against abc124 does not match; record 2's login password
        // stays empty because neither is sent.
        type(pwd, R.id.et_pwd1, "abc12");
        click(pwd, R.id.btn_next);
        assertEquals(string(R.string.password_too_short), toast());
        type(pwd, R.id.et_pwd1, "abc123");
        type(pwd, R.id.et_pwd2, "abc124");
        click(pwd, R.id.btn_next);
        assertEquals(string(R.string.password_not_match), toast());
        assertEquals("", serverField(server, 2, "login_pwd"));
    }

    @Test
    public void withIpSwitchOffABoundPhoneLeadsHomeAndNoPayRowsShow() {
        // The config is changed under the server state's lock, as the helpers that read and write
        // server fields do, since the server's threads use it too.
        synchronized (server.state()) {
            server.state().config.addProperty("ip_komsan_switch", "0");
        }
        bindPhone(accountSecurity(signInWithFacebook("fb-10001|Facebook Friend")), "011222333");

        // With the switch at 0 the binding ends on the main screen instead of a pay-password
        // screen.
        Activity home = next();
        assertTrue(home instanceof MainActivity);
        Activity again = accountSecurity(meTab((MainActivity) home));
        // The new Account security screen loads the phone from the server, so the test waits for
        // it rather than reading it at once.
        waitFor(() -> "011222333".equals(text(again, R.id.user_phone_text)));
        assertEquals(View.VISIBLE, visibility(again, R.id.current_pwd_layout));
        assertEquals(View.GONE, visibility(again, R.id.cur_pay_pwd_layout));
        assertEquals(View.GONE, visibility(again, R.id.old_user_pay_layout));
    }

    @Test
    public void changePhoneNumberChecks() {
        Activity security = accountSecurity(meTab(signIn()));
        click(security, R.id.phone_layout);
        Activity old = next();
        // Submitting before a code was sent gives the generic code error; a five-digit code after
        // sending gives the input error.
        type(old, R.id.cet_change_code, "123456");
        click(old, R.id.btn_phone_login_next);
        assertEquals(string(R.string.common_code_error_hint), toast());
        click(old, R.id.tv_real_name_verification_send_code);
        awaitToast(string(R.string.requestSuccess));
        String code = sms(server, "012345678");
        type(old, R.id.cet_change_code, "12345");
        click(old, R.id.btn_phone_login_next);
        assertEquals(string(R.string.common_code_input_error_hint), toast());
        type(old, R.id.cet_change_code, code);
        click(old, R.id.btn_phone_login_next);

        Activity fresh = next();
        // A seven-digit new number is rejected on the device; the blocked number is turned away by
        // the server with a message containing "blocked".
        type(fresh, R.id.et_change_phone, "1234567");
        click(fresh, R.id.tv_real_name_verification_send_code);
        assertEquals(string(R.string.common_phone_input_error), toast());
        type(fresh, R.id.et_change_phone, "098765432");
        click(fresh, R.id.tv_real_name_verification_send_code);
        waitFor(() -> toast().contains("blocked"));
        // Without a code sent to the new number, next fails with the code error and the server
        // phone is unchanged.
        click(fresh, R.id.btn_phone_login_next);
        assertEquals(string(R.string.common_code_error_hint), toast());
        assertEquals("012345678", serverField(server, 1, "phone"));
    }

    @Test
    public void modifyPhoneNumPairRunsFromItsOwnIntent() {
        MainActivity main = signIn();
        // The pair is started from its own intent with no security screen; the main screen stays
        // open under it.
        Activity first = start(ModifyPhoneNum1Activity.class);
        click(first, R.id.cv_countdown);
        awaitToast(string(R.string.common_code_send_hint));
        type(first, R.id.et_code, sms(server, "012345678"));
        click(first, R.id.btn_submit);

        Activity second = next();
        type(second, R.id.et_phone, "099888777");
        // Typing a code before sending one to the new number is refused with
        // ui_send_code_first_tips.
        type(second, R.id.et_code_new, "123456");
        click(second, R.id.btn_submit_new);
        assertEquals(string(R.string.ui_send_code_first_tips), toast());
        click(second, R.id.cv_countdown_new);
        awaitToast(string(R.string.otp_success));
        // After the code went to 099888777, submitting with 099888770 gives the mismatch tip: the
        // code is tied to the number it was sent to.
        type(second, R.id.et_phone, "099888770");
        click(second, R.id.btn_submit_new);
        assertEquals(string(R.string.ui_phone_num_mismatch_tips), toast());
        type(second, R.id.et_phone, "099888777");
        type(second, R.id.et_code_new, sms(server, "099888777"));
        click(second, R.id.btn_submit_new);

        waitFor(second::isFinishing);
        assertEquals("099888777", stored("phone"));
        assertEquals("099888777", serverField(server, 1, "phone"));
        assertTrue(first.isFinishing() && !main.isFinishing());
    }

    @Test
    public void deleteAccountBlockedByMoneyOrGameItems() {
        Activity security = accountSecurity(meTab(signIn()));
        click(security, R.id.cancel_text);
        Activity verify = next();
        // Five characters are below the length the screen asks for; 654321 is sent and refused by
        // the server; only 123456 reaches the balance check.
        type(verify, R.id.et_user_password, "12345");
        click(verify, R.id.btn_confirm);
        assertEquals(string(R.string.length_must_be_at_least_235), toast());
        type(verify, R.id.et_user_password, "654321");
        click(verify, R.id.btn_confirm);
        awaitToast("Wrong password");

        type(verify, R.id.et_user_password, "123456");
        click(verify, R.id.btn_confirm);
        // With money left, the confirm button reads get_more_unit and opens the web screen for a
        // withdrawal.
        assertEquals(string(R.string.get_more_unit), dialogText(R.id.button_confirm_yes));
        clickDialog(R.id.button_confirm_yes);
        Activity withdraw = next();
        assertTrue(withdraw instanceof WebviewActivity);

        server.state().setBalance("012345678", "0");
        // With a zero balance but game items left, the same verify screen's confirm leads to the
        // box page instead.
        setServerField(server, 1, "game_items", "2");
        click(verify, R.id.btn_confirm);
        assertEquals(string(R.string.ok), dialogText(R.id.button_confirm_yes));
        clickDialog(R.id.button_confirm_yes);
        Activity box = next();
        assertTrue(box.getIntent().getStringExtra("url").endsWith("#/box?isHome=false&checkBox=1"));
        // Neither branch cancels the account on the server.
        assertEquals(null, serverField(server, 1, "cancelled"));
    }

    @Test
    public void deleteAnAccountWithoutPhone() {
        // Record 2 gets a balance so the first pass through the no-phone dialogs ends at phone
        // binding rather than deletion.
        setServerField(server, 2, "balance", "500");
        Activity security = accountSecurity(signInWithFacebook("fb-10001|Facebook Friend"));
        click(security, R.id.cancel_text);
        // Deleting an account without a phone runs through three dialogs; with money left the last
        // one leads to binding a phone.
        assertEquals(string(R.string.no_phone_cancel_msg), dialogText(R.id.textConfirmTitle3));
        clickDialog(R.id.button_confirm_yes);
        assertEquals(string(R.string.got_it), dialogText(R.id.button_confirm_yes));
        clickDialog(R.id.button_confirm_yes);
        assertEquals(string(R.string.cancel_account_msg), dialogText(R.id.textConfirmTitle3));
        clickDialog(R.id.button_confirm_yes);
        assertTrue(next() instanceof BindPhoneActivity);

        // With the balance at zero the same path shows go_cancel and ends on the success screen
        // with the record cancelled.
        setServerField(server, 2, "balance", "0");
        click(security, R.id.cancel_text);
        clickDialog(R.id.button_confirm_yes);
        assertEquals(string(R.string.go_cancel), dialogText(R.id.button_confirm_yes));
        clickDialog(R.id.button_confirm_yes);
        assertTrue(next() instanceof AccountCancel_SuccessActivity);
        assertTrue(serverField(server, 2, "cancelled") != null);
    }

    /** Account security of an account without phone: binds 011222333 (typed as given) with the code sent and password abc123. */
    private void bindPhone(Activity security, String typed) {
        // The phone row opens the bind screen only for an account with no phone bound.
        click(security, R.id.phone_layout);
        Activity bind = next();
        type(bind, R.id.et_bindphone, typed);
        click(bind, R.id.btn_bindphone_submit);
        Activity sms = next();
        // The code is read for 011222333 whatever was typed, so typed must be a form the app turns
        // into that number.
        type(sms, R.id.inputCode, sms(server, "011222333"));
        click(sms, R.id.submitButton);
        Activity pwd = next();
        // The same password goes into both fields, so the length and match checks pass and the
        // request is sent.
        type(pwd, R.id.et_pwd1, "abc123");
        type(pwd, R.id.et_pwd2, "abc123");
        click(pwd, R.id.btn_next);
    }
}
