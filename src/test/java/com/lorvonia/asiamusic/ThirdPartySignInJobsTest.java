/*
 * Tests Facebook and TikTok sign-in, sign-up, binding and unbinding without the real SDKs. Each
 * SDK's answer is set beforehand through a system property: LoginManager.IDENTITY_PROPERTY takes a
 * pipe-separated id, name and optional avatar, or "error:" plus a reason, and
 * TikTokOpenApi.AUTH_CODE_PROPERTY takes a code or "error:" plus a message. Outcomes are read from
 * the server's user records, with 1001 as the newly created account and 1 as the account signIn
 * uses, from the locally stored user fields, and from toasts and dialogs.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.facebook.login.LoginManager;
import com.lorvonia.asiamusic.tiktokapi.TikTokEntryActivity;
import com.lorvonia.asiamusic.ui.activity.BindFBActivity;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.activity.RegisterSuccessActivity;

import org.junit.Test;

/** Jobs 15, 16, 22: Facebook and TikTok sign-in, binding and unbinding; the agreement is accepted on the first icon tapped. */
public class ThirdPartySignInJobsTest extends AppRunner {

    @Test
    public void job15_facebookSignUpFromThePhoneLoginScreen() {
        // The three pipe-separated parts become the new account's fb_id, username and avatar, as
        // the asserts below check on user 1001.
        System.setProperty(LoginManager.IDENTITY_PROPERTY, "fb-20002|Dara Facebook|https://example.com/dara.png");
        Activity login = phoneLogin(launch());
        click(login, R.id.iv_fb);
        clickDialog(R.id.agreement_agree_button);

        Activity next = next();
        assertTrue(next instanceof RegisterSuccessActivity);
        assertEquals("fb-20002", serverField(server, 1001, "fb_id"));
        assertEquals("Dara Facebook", serverField(server, 1001, "username"));
        assertEquals("https://example.com/dara.png", serverField(server, 1001, "avatar"));
        assertEquals("Dara Facebook", stored("username"));
        assertEquals("1", stored("is_fb"));
        assertTrue(stored("token").length() > 0);
    }

    @Test
    public void job16_tikTokSignUpThroughTheEntryActivity() {
        System.setProperty(TikTokOpenApi.AUTH_CODE_PROPERTY, "tt-code-1");
        Activity login = phoneLogin(launch());
        click(login, R.id.iv_tiktok);
        clickDialog(R.id.agreement_agree_button);
        Activity entry = next();
        assertTrue(entry instanceof TikTokEntryActivity);
        // The TikTok entry screen finishes itself once it has the answer, and the registration
        // success screen follows.
        assertTrue(entry.isFinishing());

        assertTrue(next() instanceof RegisterSuccessActivity);
        assertEquals("tt-code-1", serverField(server, 1001, "tiktok_id"));
        // A TikTok sign-up is recorded on the server with login_identify "3".
        assertEquals("3", serverField(server, 1001, "login_identify"));
        assertEquals("1", stored("is_tiktok"));
    }

    @Test
    public void job22_bindAndUnbindFacebookFromAccountSecurity() {
        Activity security = accountSecurity(meTab(signIn()));
        click(security, R.id.facebook_layout);
        BindFBActivity bind = next();
        TextView action = bind.findViewById(R.id.tv_action);
        assertEquals(string(R.string.bind), action.getText().toString());

        System.setProperty(LoginManager.IDENTITY_PROPERTY, "fb-30003|Demo On Facebook");
        click(bind, R.id.tv_action);
        // Binding completes asynchronously, so the test waits for the stored is_fb flag to become
        // "1" before reading the server.
        waitFor(() -> "1".equals(stored("is_fb")));
        assertEquals("fb-30003", serverField(server, 1, "fb_id"));
        assertEquals(string(R.string.unbind_fb), action.getText().toString());

        click(bind, R.id.tv_action);
        // In the unbind dialog, the confirm label sits on button_confirm_no, so tapping that
        // button performs the unbind.
        assertEquals(string(R.string.confirm), dialogText(R.id.button_confirm_no));
        clickDialog(R.id.button_confirm_no);
        waitFor(() -> "0".equals(stored("is_fb")));
        assertEquals("", serverField(server, 1, "fb_id"));
        assertEquals(string(R.string.bind), action.getText().toString());
    }

    @Test
    public void facebookSignInFromTheMeTabLoginAndRegisterScreens() {
        System.setProperty(LoginManager.IDENTITY_PROPERTY, "fb-10001|Facebook Friend");
        MainActivity main = meTab(launch());
        click(main, R.id.login_facebook);
        clickDialog(R.id.agreement_agree_button);
        assertTrue(next() instanceof MainActivity);
        // This identity's id already belongs to user 2 (as the last test confirms), so signing in
        // logs into that account instead of creating one.
        assertEquals("2", stored("user_id"));

        // Clearing the stored user fields signs out, so each of the three entry points starts
        // logged out.
        user().edit().clear().commit();
        Activity login = start(LoginActivity.class);
        click(login, R.id.iv_facebook);
        assertTrue(next() instanceof MainActivity);
        assertEquals("Facebook Friend", stored("username"));

        user().edit().clear().commit();
        System.setProperty(LoginManager.IDENTITY_PROPERTY, "fb-40004|Register Friend");
        Register1Activity register = start(Register1Activity.class);
        waitFor(() -> register.activityMoney != null);
        click(register, R.id.iv_show_password);
        click(register, R.id.img_facebook);
        // The first tap on iv_show_password leaves the terms unaccepted, so Facebook is refused
        // with the agree-first toast; the second tap below lets sign-up go through.
        assertEquals(string(R.string.agree_terms_first), toast());
        click(register, R.id.iv_show_password);
        click(register, R.id.img_facebook);
        awaitScreen(RegisterSuccessActivity.class);
        assertEquals("fb-40004", serverField(server, 1001, "fb_id"));
        assertEquals("Register Friend", stored("username"));
    }

    @Test
    public void facebookCancelAndErrorShowTheirToasts() {
        MainActivity main = meTab(launch());
        click(main, R.id.login_facebook);
        clickDialog(R.id.agreement_agree_button);
        // With no identity property set, the main screen's Facebook button reports a cancel.
        assertEquals(string(R.string.authorize_cancel), toast());
        System.setProperty(LoginManager.IDENTITY_PROPERTY, "error:refused");
        click(main, R.id.login_facebook);
        assertEquals(string(R.string.notify_facebook_login_faild), toast());

        click(main, R.id.login_phone);
        Activity login = next();
        click(login, R.id.iv_fb);
        // The phone login screen shows different texts: login_cancel while the error identity is
        // set, and common_cancel once the property is cleared.
        assertEquals(string(R.string.login_cancel), toast());
        System.clearProperty(LoginManager.IDENTITY_PROPERTY);
        click(login, R.id.iv_fb);
        assertEquals(string(R.string.common_cancel), toast());
        assertEquals(null, stored("token"));
    }

    @Test
    public void blockedAccountGetsTheContactDialog() {
        // Giving user 3 this fb_id makes the Facebook sign-in land on a blocked account.
        setServerField(server, 3, "fb_id", "fb-blocked");
        System.setProperty(LoginManager.IDENTITY_PROPERTY, "fb-blocked|Blocked User");
        MainActivity main = meTab(launch());
        click(main, R.id.login_facebook);
        clickDialog(R.id.agreement_agree_button);
        assertTrue(dialogText(R.id.textConfirmTitle3).contains("blocked"));
        // "No" only closes the dialog, while "yes" on the second attempt opens the contact list.
        clickDialog(R.id.button_confirm_no);

        click(main, R.id.login_phone);
        Activity login = next();
        click(login, R.id.iv_fb);
        assertTrue(dialogText(R.id.textConfirmTitle3).contains("blocked"));
        clickDialog(R.id.button_confirm_yes);
        dialogWith(R.id.phone_list);
        assertEquals(null, stored("token"));
    }

    @Test
    public void tikTokCancelFailureAndUnsupportedAnswers() {
        MainActivity main = meTab(launch());
        click(main, R.id.login_auth);
        clickDialog(R.id.agreement_agree_button);
        // With no auth code set, the entry screen reports a cancel.
        next();
        assertEquals(string(R.string.authorize_cancel), toast());

        System.setProperty(TikTokOpenApi.AUTH_CODE_PROPERTY, "error:TikTok said no");
        click(main, R.id.login_auth);
        next();
        // The text after "error:" is shown as the toast.
        assertEquals("TikTok said no", toast());

        // Starting the entry screen directly, with no auth response, yields the unsupported toast.
        start(new Intent(app(), TikTokEntryActivity.class));
        assertEquals(string(R.string.tiktok_login_unsupport), toast());
        assertEquals(null, stored("token"));
    }

    @Test
    public void tikTokBindingFromAccountSecurity() {
        Activity security = accountSecurity(meTab(signIn()));
        click(security, R.id.tiktok_layout);
        Activity bind = next();
        click(bind, R.id.btn_bindtiktok);
        next();
        // With no code set, a cancelled bind shows the login_by_qq_cancel_auth text.
        assertEquals(string(R.string.login_by_qq_cancel_auth), toast());

        System.setProperty(TikTokOpenApi.AUTH_CODE_PROPERTY, "tt-code-2");
        click(bind, R.id.btn_bindtiktok);
        next();
        waitFor(() -> "1".equals(stored("is_tiktok")));
        assertEquals("tt-code-2", serverField(server, 1, "tiktok_id"));
        assertEquals(string(R.string.bindtiktok_unbind_button), ((TextView) bind.findViewById(R.id.btn_bindtiktok)).getText().toString());

        click(bind, R.id.btn_bindtiktok);
        clickDialog(R.id.button_confirm_no);
        waitFor(() -> "0".equals(stored("is_tiktok")));
        assertEquals("", serverField(server, 1, "tiktok_id"));
    }

    @Test
    public void unbindingTheOnlyWayToSignInIsRefused() {
        // This account signed up through Facebook alone, so unbinding it would leave no way to
        // sign in.
        Activity security = accountSecurity(signInWithFacebook("fb-10001|Facebook Friend"));
        assertEquals(string(R.string.binded), ((TextView) security.findViewById(R.id.fb_status_text)).getText().toString());
        click(security, R.id.facebook_layout);
        Activity bind = next();
        click(bind, R.id.tv_action);
        clickDialog(R.id.button_confirm_no);
        // The refusal arrives as a toast, and both the stored flag and the server's fb_id stay as
        // they were.
        waitFor(() -> toast() != null && toast().contains("only way to sign in"));
        assertEquals("1", stored("is_fb"));
        assertEquals("fb-10001", serverField(server, 2, "fb_id"));
    }
}
