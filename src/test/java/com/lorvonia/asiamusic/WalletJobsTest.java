/*
 * Drives the wallet against the test server, from the Me tab and from the channel screens. It
 * covers the top-up and withdrawal web pages, whose addresses carry the session token and
 * language, and the native top-up channels with their input checks. It also covers the native
 * withdrawal with its pay-password dialog and the ways it is refused. Every test signs in first;
 * withdrawScreen leads to the withdrawal form, and password fills the six-box field. Outcomes are
 * checked both on screen and in the server state's topups and withdrawals lists.
 */
package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd1Activity;
import com.lorvonia.asiamusic.ui.activity.TopupActivity;
import com.lorvonia.asiamusic.ui.activity.Topup_PayGoActivity;
import com.lorvonia.asiamusic.ui.activity.Topup_WingActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.activity.WithdrawActivity;
import com.lorvonia.asiamusic.ui.activity.Withdraw_OperateActivity;
import com.lorvonia.asiamusic.widget.PayPwdEditText;

import org.junit.Test;

import java.util.Arrays;

import app.util2.AppUtils;

/** Jobs 28-30: wallet pages, native top-up and withdrawal. */
public class WalletJobsTest extends AppRunner {

    @Test
    public void job28_topupAndWithdrawPagesFromMe() {
        MainActivity main = meTab(signIn());
        TextView wallet = main.findViewById(R.id.tv_wallet);
        // The balance only appears once the user data arrives; this 50,000 is the figure the
        // withdrawal test lowers to 48,980.
        waitFor(() -> wallet.getText().toString().equals("Wallet 50,000"));

        // tv_help opens the top-up page and tv_security the withdrawal page, as the loaded
        // addresses below show.
        click(main, R.id.tv_help);
        WebviewActivity topup = next();
        String token = AppUtils.getToken(topup);
        assertEquals(server.baseUrl() + "/page/topup?token=" + token + "&lang=en#/usd-topup-home",
                shadowOf(topup.webView).getLastLoadedUrl());
        // The page reaches its home route; the top-up promotion's hotspot shows and opens its offers.
        shadowOf(topup.webView).performSuccessfulPageLoadClientCallbacks();
        waitFor(() -> topup.clickableLayout.getVisibility() == View.VISIBLE);
        click(topup, R.id.ll_click_area);
        RecyclerView offers = dialogWith(R.id.rv_top_activity).findViewById(R.id.rv_top_activity);
        assertEquals(2, offers.getAdapter().getItemCount());

        click(main, R.id.tv_security);
        WebviewActivity withdraw = next();
        // The withdrawal page carries the same token and language as the top-up page but no route
        // fragment.
        assertEquals(server.baseUrl() + "/page/withdraw?token=" + token + "&lang=en",
                shadowOf(withdraw.webView).getLastLoadedUrl());
    }

    @Test
    public void job28_withdrawNeedsPayPasswordAndPagesNeedSettings() {
        // An empty pay_pwd on the server gives a user without a pay password, which the app keeps
        // locally as is_pay_pwd "0".
        server.state().userByPhone(PHONE).addProperty("pay_pwd", "");
        MainActivity main = meTab(signIn());
        waitFor(() -> "0".equals(AppUtils.getUserString(main, "is_pay_pwd")));
        click(main, R.id.tv_security);
        // Without a pay password, withdrawal is refused with a tips dialog whose confirm leads to
        // setting one.
        clickDialog(R.id.tv_dialog_tips_confirm);
        awaitIntent(OldUser_SetPayPwd1Activity.class);

        // No stored page address (the start-up could not read the settings): /initConfig first.
        main.getSharedPreferences("init info", 0).edit().remove("topup_url").apply();
        click(main, R.id.tv_help);
        WebviewActivity topup = next();
        // The settings are fetched again before the page loads, so the loaded address stays null
        // until that answer has been handled.
        waitFor(() -> shadowOf(topup.webView).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "/page/topup?token=" + AppUtils.getToken(topup) + "&lang=en#/usd-topup-home",
                shadowOf(topup.webView).getLastLoadedUrl());
    }

    @Test
    public void job29_nativeTopup() {
        signIn();
        TopupActivity channels = start(TopupActivity.class);
        RecyclerView list = channels.findViewById(R.id.topup_rlv_channel);
        // The rows used below are 0 for Wing, 1 for ABA Pay and 3 for an offline channel.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // An offline channel: no pay button, its biller code, and the description to copy.
        click(row(list, 3));
        assertEquals(View.GONE, channels.payButton.getVisibility());
        assertEquals("Biller code5678", channels.billerButton.getText().toString());
        click(channels, R.id.y4_btn_copy);
        // Copy shows the channel's description in a tips dialog.
        assertTrue(dialogText(R.id.tv_dialog_tips_content).startsWith("Transfer to our bank account"));

        // Wing: account, amount and code; the top-up waits for the billing service.
        click(row(list, 0));
        click(channels, R.id.topup_btn_pay);
        Topup_WingActivity wing = next();
        assertEquals("Top up with your Wing account", wing.description);
        type(wing, R.id.account_edittext, "070111222");
        type(wing, R.id.amount_edittext, "5000");
        type(wing, R.id.code_edittext, "123456");
        click(wing, R.id.submit_button);
        // The Wing top-up is created on the server as unpaid, and the Wing screen then closes
        // itself.
        waitFor(() -> "Top-up created, waiting for payment".equals(dialogText(R.id.tv_toast_message)));
        assertEquals("unpaid", server.state().topups.get(0).get("status").getAsString());
        assertEquals("5000", server.state().topups.get(0).get("amount").getAsString());
        waitFor(wing::isFinishing);

        // ABA Pay: the amount only, then the payment page.
        click(row(list, 1));
        click(channels, R.id.topup_btn_pay);
        // ABA Pay opens the same Topup_WingActivity class, and submitting leads straight to the
        // payment page for the new top-up, which is the second one on the server.
        Topup_WingActivity aba = next();
        type(aba, R.id.amount_edittext, "2000");
        click(aba, R.id.submit_button);
        WebviewActivity pay = next();
        assertEquals(server.baseUrl() + "/page/pay?id=" + server.state().topups.get(1).get("id").getAsString(), pay.url);
        assertEquals("unpaid", server.state().topups.get(1).get("status").getAsString());
    }

    /** No top-up channel offered: the page stays open with an empty list. */
    @Test
    public void job29_topupWithoutChannels() {
        signIn();
        // The empty channel array is seeded before the screen starts, so /finance/channels answers
        // with no channels at all.
        server.state().seed.add("channels", new com.google.gson.JsonArray());
        TopupActivity channels = start(TopupActivity.class);
        // Waiting for that single answer makes sure the empty list is checked after it arrives,
        // not before.
        answered("/finance/channels", 1);
        assertEquals(0, ((RecyclerView) channels.findViewById(R.id.topup_rlv_channel)).getAdapter().getItemCount());
        assertFalse(channels.isFinishing());
    }

    @Test
    public void job29_topupInputChecks() {
        signIn();
        Topup_WingActivity wing = start(
                new Intent(app(), Topup_WingActivity.class).putExtra("type_id", "1"));
        type(wing, R.id.amount_edittext, "5000");
        type(wing, R.id.code_edittext, "123456");
        // The submit button stays disabled until the account is filled as well.
        assertFalse(wing.findViewById(R.id.submit_button).isEnabled());
        type(wing, R.id.account_edittext, "070111222");
        // 1500 is not a multiple of 1,000, so the amount is refused; next, 2000 passes and the
        // five-character code is refused instead.
        type(wing, R.id.amount_edittext, "1500");
        click(wing, R.id.submit_button);
        assertEquals("The amount must be a multiple of 1,000", toast());
        type(wing, R.id.amount_edittext, "2000");
        type(wing, R.id.code_edittext, "12345");
        click(wing, R.id.submit_button);
        assertEquals("The code must have 6 characters", toast());

        Topup_PayGoActivity payGo = start(Topup_PayGoActivity.class);
        type(payGo, R.id.y4_et_paygo_topup_id, "070111222");
        // The timer button sends the PIN to the typed number and tells the user so.
        click(payGo, R.id.y4_cdv_timer);
        assertEquals(payGo.getString(R.string.hint_pin_sending), toast());
        // An amount of 0 gets the same multiple-of-1,000 refusal.
        type(payGo, R.id.y4_et_paygo_topup_amount, "0");
        type(payGo, R.id.y4_et_paygo_topup_code, "123456");
        click(payGo, R.id.y4_btn_paygo_topup_confirm);
        assertEquals("The amount must be a multiple of 1,000", toast());
        // settle lets any queued request reach the server before the top-up count of zero is
        // checked.
        settle();
        assertEquals(0, server.state().topups.size());
        type(payGo, R.id.y4_et_paygo_topup_amount, "3000");
        click(payGo, R.id.y4_btn_paygo_topup_confirm);
        waitFor(() -> server.state().topups.size() == 1);
        // A PayGo top-up is recorded with type_id 3.
        assertEquals("3", server.state().topups.get(0).get("type_id").getAsString());
    }

    @Test
    public void job30_nativeWithdrawal() {
        Withdraw_OperateActivity operate = withdrawScreen();
        type(operate, R.id.et_account_input, "070111222");
        type(operate, R.id.et_amount_input, "1000");
        click(operate, R.id.btn_confirm);
        Dialog pay = dialogWith(R.id.sb_password);
        // The fee of 20 on 1,000 gives a total deduction of 1,020.
        assertEquals(Arrays.asList("KHR 1,000", "070111222", "KHR 20", "KHR 1,020"), Arrays.asList(dialogText(R.id.tv_dialog_amount),
                dialogText(R.id.et_dialog_account), dialogText(R.id.tv_fee_payDia), dialogText(R.id.tv_totalDeduction_payDia)));
        password(pay, "123456");
        click(pay.findViewById(R.id.tv_dialog_confirm));
        // The server already holds one withdrawal, so this one is the second, at index 1.
        waitFor(() -> server.state().withdrawals.size() == 2);
        assertEquals("070111222", server.state().withdrawals.get(1).get("account").getAsString());
        assertEquals("1000", server.state().withdrawals.get(1).get("amount").getAsString());
        TextView wallet = operate.findViewById(R.id.tv_wallet);
        // 50,000 - 1,020 = 48,980, and the available cash falls by the same 1,020, to 18,980.
        waitFor(() -> wallet.getText().toString().equals("48,980"));
        assertEquals("Available cash KHR 18,980", ((TextView) operate.findViewById(R.id.tv_available_cash)).getText().toString());
    }

    @Test
    public void job30_withdrawRefusals() {
        Withdraw_OperateActivity operate = withdrawScreen();
        type(operate, R.id.et_amount_input, "1000");
        // Confirm stays disabled until an account is typed.
        assertFalse(operate.findViewById(R.id.btn_confirm).isEnabled());
        type(operate, R.id.et_account_input, "070111222");
        type(operate, R.id.et_amount_input, "1500");
        click(operate, R.id.btn_confirm);
        assertEquals("The amount must be a multiple of 1,000", toast());

        type(operate, R.id.et_amount_input, "1000");
        click(operate, R.id.btn_confirm);
        Dialog pay = dialogWith(R.id.sb_password);
        // A wrong password keeps the dialog open and puts the error into its amount line.
        password(pay, "654321");
        click(pay.findViewById(R.id.tv_dialog_confirm));
        TextView line = pay.findViewById(R.id.tv_dialog_amount);
        waitFor(() -> line.getText().toString().equals("Wrong payment password"));
        click(pay.findViewById(R.id.target_dialog_close_button));
        assertFalse(pay.isShowing());

        // With the balance at 500, below the 1,020 that 1,000 plus its fee needs, confirm offers a
        // top-up instead.
        server.state().setBalance(PHONE, "500");
        click(operate, R.id.btn_confirm);
        waitFor(() -> "Your balance is not enough. Top up?".equals(dialogText(R.id.target_dialog_title)));
        // button_confirm_no is the choice that opens the top-up page here, with topupFlag set.
        clickDialog(R.id.button_confirm_no);
        WebviewActivity topup = next();
        assertTrue(topup.topupFlag);
        // Only the server's starting withdrawal is left, since none of the refusals sent one.
        assertEquals(1, server.state().withdrawals.size());
    }

    /** Signed in: the withdrawal screen (an orphan) with its two channels listed, "withdraw", the form it opens. */
    private static Withdraw_OperateActivity withdrawScreen() {
        signIn();
        WithdrawActivity channels = start(WithdrawActivity.class);
        RecyclerView list = channels.findViewById(R.id.lv_transaction_channel_list);
        // The form only opens after both channels are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(channels, R.id.btn_withdraw);
        return next();
    }

    /** Types the pay password into the dialog's six boxes. */
    private static void password(Dialog dialog, String digits) {
        type(((PayPwdEditText) dialog.findViewById(R.id.sb_password)).editText, digits);
    }
}
