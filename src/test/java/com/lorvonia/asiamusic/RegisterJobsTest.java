/*
 * Runs the account-creation screens against the test server, using AccountSteps for the code and
 * registration sequences. The two main paths are registration after a phone-number login, and the
 * stepwise path from the login row of the main screen through Register1Activity and
 * Register2Activity to the success page. Both are checked against the server's stored user and the
 * token saved in the app. The remaining tests start single screens from their own intents and walk
 * their input checks in order: each wrong value gets a particular toast or dialog, and only the
 * right value lets the flow go on.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.AccountSteps.BLOCKED;
import static com.lorvonia.asiamusic.AccountSteps.blockedThenContact;
import static com.lorvonia.asiamusic.AccountSteps.checkCode;
import static com.lorvonia.asiamusic.AccountSteps.registerWithCode;
import static com.lorvonia.asiamusic.AccountSteps.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.activity.Register2Activity;
import com.lorvonia.asiamusic.ui.activity.Register3Activity;
import com.lorvonia.asiamusic.ui.activity.Register4Activity;
import com.lorvonia.asiamusic.ui.activity.RegisterSuccessActivity;
import com.lorvonia.asiamusic.ui.activity.SendSMSCodeActivity;
import com.lorvonia.asiamusic.ui.activity.SetUserNameAndPwdActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.util2.AppUtils;

/** Jobs 13 (registration from the phone-login path) and 14 (registration steps 1-4). */
public class RegisterJobsTest extends AppRunner {

    @Test
    public void job13_registerFromPhoneLogin() {
        PhoneLoginActivity login = phoneLogin(launch());
        // The number is typed without its leading 0, yet the server record is looked up under
        // 0987000111.
        submitNumber(login, "987000111");
        registerWithCode(server, "0987000111", "Sokha", "abc123");
        RegisterSuccessActivity done = awaitScreen(RegisterSuccessActivity.class);
        // The success page shows the registration reward, which is expected to include 2000.
        assertTrue(done.amountText.getText().toString().contains("2000"));
        JsonObject user = server.state().userByPhone("0987000111");
        assertEquals("Sokha", user.get("username").getAsString());
        // The server stores the MD5 of the password, so the assertion hashes the typed password
        // with the same md5 helper.
        assertEquals(md5("abc123"), user.get("login_pwd").getAsString());
        assertEquals("Sokha", AppUtils.getUserString(done, "username"));
        // The token saved on the device must be one that the server issued.
        assertTrue(server.state().tokens.containsKey(AppUtils.getToken(done)));
        click(done.gameText);
        Intent game = awaitIntent(WebviewActivity.class);
        // Tapping the game text opens the web view in game mode, with a game URL that carries the
        // token.
        assertTrue(game.getBooleanExtra(WebviewActivity.GAME_KEY, false));
        assertTrue(game.getStringExtra("url").contains("/page/game?id=1&token="));
    }

    @Test
    public void job14_registerInSteps() {
        RegisterSuccessActivity done = registerInSteps("0987000222");
        assertTrue(done.amountText.getText().toString().contains("2000"));
        assertEquals("2000", server.state().userByPhone("0987000222").get("balance").getAsString());
        click(done.goMainButton);
        // The go-main button asks MainActivity for page_item 2; 0 is only the default used when
        // the extra is absent.
        assertEquals(2, awaitIntent(MainActivity.class).getIntExtra("page_item", 0));
        assertEquals("Dara", AppUtils.getUserString(done, "username"));
    }

    /** A promotion amount sent as a decimal ("5.00") shows on step 1 and leads to the success page. */
    @Test
    public void decimalPromotionAmount() {
        // Promotion 1 is the registration reward.
        server.state().seed.getAsJsonArray("promotions").get(0).getAsJsonObject().getAsJsonObject("config").addProperty("money", "5.00");
        // The seed is edited before registerInSteps launches the app, so step 1 is served the
        // decimal amount from the start.
        RegisterSuccessActivity done = registerInSteps("0987000333");
        // Only "5" is checked, so the success text may show the amount with or without decimals.
        assertTrue(done.amountText.getText().toString().contains("5"));
    }

    private RegisterSuccessActivity registerInSteps(String phone) {
        MainActivity main = launch();
        // The login row of the first page in MainActivity's adapter opens step 1.
        click(main.adapter.getItem(0).getView().findViewById(R.id.rl_login));
        Register1Activity step1 = awaitScreen(Register1Activity.class);
        // Step 1 sets activityType once the reward promotion has loaded; waiting for "money" keeps
        // checkCode from running before that.
        waitFor(() -> "money".equals(step1.activityType));
        // checkCode sends a code for the number and submits it, which leads on to step 2.
        checkCode(server, step1, phone);
        Register2Activity step2 = awaitScreen(Register2Activity.class);
        type(step2.usernameEdit, "Dara");
        type(step2.passwordEdit, "pass1234");
        type(step2.confirmPasswordEdit, "pass1234");
        click(step2.submitButton);
        return awaitScreen(RegisterSuccessActivity.class);
    }

    // ---- rules and error paths ----

    @Test
    public void smsCodeAndNameChecks() {
        // SendSMSCodeActivity is started as if it came from the phone-login path, with the number
        // passed as an extra.
        SendSMSCodeActivity sms = start(new Intent(app(), SendSMSCodeActivity.class)
                .putExtra("from", "PhoneLoginActivity").putExtra("phoneNumber", "0987000444"));
        // A non-null tumpToken shows that the code request has been answered.
        waitFor(() -> sms.tumpToken != null);
        // A five-digit code is refused on the device with the get-code hint.
        type(sms.codeInput, "12345");
        click(sms.submitButton);
        assertEquals(sms.getString(R.string.getCodeHintToast), toast());
        // wrong() derives a code that differs from the last one sent, so only the server can
        // reject it.
        type(sms.codeInput, wrong(server.state().lastSms("0987000444")));
        click(sms.submitButton);
        awaitToast("Wrong verification code");
        type(sms.codeInput, server.state().lastSms("0987000444"));
        click(sms.submitButton);
        SetUserNameAndPwdActivity names = awaitScreen(SetUserNameAndPwdActivity.class);
        type(names.userNameInput, "Sokha");
        // A five-character password gives the too-short toast; the confirmation is filled to
        // match, so only the length fails.
        type(names.passwordInput, "abc12");
        type(names.confirmPasswordInput, "abc12");
        click(names.submitButton);
        assertEquals(names.getString(R.string.password_too_short), toast());
        // Now the password is long enough but no longer equals the confirmation.
        type(names.passwordInput, "abc123");
        click(names.submitButton);
        assertEquals(names.getString(R.string.password_not_match), toast());
        // Neither refused attempt creates a user on the server.
        assertNull(server.state().userByPhone("0987000444"));
    }

    @Test
    public void smsCodeRegisteredAndBlockedNumbers() {
        SendSMSCodeActivity registered = start(new Intent(app(), SendSMSCodeActivity.class)
                .putExtra("from", "PhoneLoginActivity").putExtra("phoneNumber", PHONE));
        // A number that is already registered is answered with a dialog carrying the
        // phoneLogin_cancelTitle text.
        waitFor(() -> dialogTexts().contains(registered.getString(R.string.phoneLogin_cancelTitle)));
        SendSMSCodeActivity blocked = start(new Intent(app(), SendSMSCodeActivity.class)
                .putExtra("from", "PhoneLoginActivity").putExtra("phoneNumber", BLOCKED));
        // blockedThenContact handles the blocked-number dialog through the given button id.
        blockedThenContact(R.id.tv_dialog_tips_cancel);
        // No code request succeeded for either number, so neither screen holds a token.
        assertNull(registered.tumpToken);
        assertNull(blocked.tumpToken);
    }

    @Test
    public void step1Checks() {
        Register1Activity step1 = start(Register1Activity.class);
        type(step1.phoneEdit, "12345678");
        type(step1.codeEdit, "123456");
        // One click on passwordToggle makes submit report agree_terms_first; a second click clears
        // that check, so later submits reach the phone check.
        click(step1.passwordToggle);
        click(step1.submitButton);
        assertEquals(step1.getString(R.string.agree_terms_first), toast());
        click(step1.passwordToggle);
        click(step1.submitButton);
        // The number 12345678 fails the check both on submit and on the countdown view that sends
        // codes.
        assertEquals(step1.getString(R.string.phone_number_invalid), toast());
        click(step1.countdownView);
        assertEquals(step1.getString(R.string.phone_number_invalid), toast());
        type(step1.phoneEdit, "0987000555");
        click(step1.submitButton);
        // A valid number with no code requested yet is stopped with request_code_first.
        assertEquals(step1.getString(R.string.request_code_first), toast());
        click(step1.countdownView);
        // Tapping the countdown requests a code, and tumpToken is set once the request is
        // answered.
        waitFor(() -> step1.tumpToken != null);
        // Submitting under a different number from the one the code was sent to asks for a new
        // code.
        type(step1.phoneEdit, "0987000556");
        click(step1.submitButton);
        assertEquals(step1.getString(R.string.phone_changed_request_code_again), toast());
        type(step1.phoneEdit, "0987000555");
        // With the original number back, a five-digit code fails the local check before the server
        // is asked.
        type(step1.codeEdit, "12345");
        click(step1.submitButton);
        assertEquals(step1.getString(R.string.verification_code_invalid), toast());
        type(step1.codeEdit, wrong(server.state().lastSms("0987000555")));
        click(step1.submitButton);
        awaitToast("Wrong verification code");
    }

    @Test
    public void step1RegisteredAndBlockedNumbers() {
        Register1Activity step1 = start(Register1Activity.class);
        type(step1.phoneEdit, PHONE);
        // A registered number gets the welcome_to_register_newaccount dialog from the countdown
        // view instead of a code.
        click(step1.countdownView);
        waitFor(() -> dialogTexts().contains(step1.getString(R.string.welcome_to_register_newaccount)));
        type(step1.phoneEdit, BLOCKED);
        click(step1.countdownView);
        blockedThenContact(R.id.button_confirm_yes);
        // Neither number received a code, so tumpToken stays null.
        assertNull(step1.tumpToken);
    }

    @Test
    public void step2ChecksAndOffline() {
        // codeChecked returns step 2's intent with a code already checked, so step 2 starts
        // without going through step 1's screen here.
        Register2Activity step2 = start(codeChecked("0987000666"));
        type(step2.usernameEdit, "Dara");
        // pass1 (five characters) fails the login-password rule; pass12 then passes that rule but
        // not the match.
        type(step2.passwordEdit, "pass1");
        type(step2.confirmPasswordEdit, "pass1");
        click(step2.submitButton);
        assertEquals(step2.getString(R.string.login_password_invalid_hint), toast());
        type(step2.passwordEdit, "pass12");
        click(step2.submitButton);
        assertEquals(step2.getString(R.string.login_password_not_match_hint), toast());
        // online(false) is set before the final submit; the submission still completes, the user
        // is stored and MainActivity is started.
        online(false);
        type(step2.confirmPasswordEdit, "pass12");
        click(step2.submitButton);
        awaitIntent(MainActivity.class);
        JsonObject user = server.state().userByPhone("0987000666");
        assertEquals("Dara", user.get("username").getAsString());
        assertEquals(md5("pass12"), user.get("login_pwd").getAsString());
        assertTrue(server.state().tokens.containsKey(AppUtils.getToken(step2)));
    }

    @Test
    public void step3PayPasswordThenStep4Avatar() throws Exception {
        // Nothing starts Register3Activity: it runs from its own intent, with a checked code's token.
        Intent step2 = codeChecked("0987000777");
        // Step 3 is given the TumpToken extra taken from the step 2 intent that codeChecked
        // returned.
        Register3Activity step3 = start(new Intent(app(), Register3Activity.class)
                .putExtra("TumpToken", step2.getStringExtra("TumpToken")));
        // A five-digit pay password fails the rule; six digits that differ fail the match.
        type(step3.passwordEdit, "12345");
        type(step3.confirmPasswordEdit, "12345");
        click(step3.submitButton);
        assertEquals(step3.getString(R.string.register_invalid_pay_password), toast());
        type(step3.passwordEdit, "654321");
        type(step3.confirmPasswordEdit, "654320");
        click(step3.submitButton);
        assertEquals(step3.getString(R.string.login_password_not_match_hint), toast());
        type(step3.confirmPasswordEdit, "654321");
        click(step3.submitButton);
        Register4Activity step4 = awaitScreen(Register4Activity.class);
        // The pay password is stored on the server as an MD5 hash under pay_pwd.
        assertEquals(md5("654321"), server.state().userByPhone("0987000777").get("pay_pwd").getAsString());

        // Storage permissions are granted first, so the avatar tap goes straight to the picker
        // dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(step4.avatarPickView);
        // The right button of the picker dialog opens ISListActivity.
        clickDialog(R.id.btn_at_easy_right);
        Intent picker = awaitIntent(ISListActivity.class);
        // A real 64x64 PNG is written so the upload carries actual bytes; its size is kept to
        // compare with what the server received.
        File picture = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
        long size = picture.length();
        // The picker's answer is delivered by hand as a list of paths under the result key.
        shadowOf(step4).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(List.of(picture.getPath()))));
        click(step4.submitButton);
        // Step 4 ends in MainActivity with the is register flag set.
        assertTrue(awaitIntent(MainActivity.class).getBooleanExtra("is register", false));
        String avatar = server.state().userByPhone("0987000777").get("avatar").getAsString();
        assertTrue(avatar.contains("/files/upload/"));
        // The device stores the uploaded avatar URL under the key avator, and it must equal the
        // server's value.
        assertEquals(avatar, AppUtils.getUserString(step4, "avator"));
        // The only upload on the server must have the same byte count as the file written above.
        assertEquals(size, server.state().uploads.values().iterator().next().length);
        // The picked file no longer exists after the submit.
        assertFalse(picture.exists());
    }

    // ---- helpers ----

    /** Step 1 from its own intent: sends a code to the number and checks it; returns the intent of step 2. */
    private Intent codeChecked(String phone) {
        // A fresh step 1 is started and checkCode passes the code for this number; the step 2
        // intent it leads to is returned.
        checkCode(server, start(Register1Activity.class), phone);
        return awaitIntent(Register2Activity.class);
    }
}
