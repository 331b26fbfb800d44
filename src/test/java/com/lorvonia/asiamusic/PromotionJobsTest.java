/*
 * Drives the promotion hub against the test server. Each test starts PromotionActivity from an
 * intent and waits for the hub's per-category counts, then opens a category screen with open() and
 * waits for its list rows with rows(). One test buys from the product-discount list and checks the
 * server's order and balance. One follows each list's button to the screen it leads to, one trims
 * the seeded promotions to check the hidden and empty layouts, and one counts top-up windows
 * through topupWindows().
 */
package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionNewUserActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionProductDiscountActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionTopupOffersActivity;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 40: the promotion lists (PromotionActivity, started by nothing, runs from its own intent) and windows. */
public class PromotionJobsTest extends AppRunner {

    @Test
    public void job40_buyFromPromotionList() {
        MainActivity main = signIn();
        PromotionActivity hub = start(new Intent(main, PromotionActivity.class));
        // Waiting for the discount count to read 2 makes sure the hub's data has arrived before
        // its row is tapped.
        waitFor(() -> "2".equals(text(hub, R.id.tv_product_discount_items)));
        PromotionProductDiscountActivity offers = open(hub, R.id.ll_product_discount, PromotionProductDiscountActivity.class);
        // rows() blocks until exactly two offers are laid out, so getChildAt(0) below is the first
        // offer.
        RecyclerView list = rows(offers, R.id.recyclerView, 2);
        assertTrue(texts(offers).contains("Price 1,800"));
        click(list.getChildAt(0).findViewById(R.id.actionLayout));
        // The tapped offer opens a dialog whose button places the order, after which
        // ScratchActivity is expected to start.
        clickDialog(R.id.button);
        awaitIntent(ScratchActivity.class);
        // The server's own records are checked, not the screen: the stored wallet of the signed-in
        // phone and the product id of the first order.
        assertEquals("48200", server.state().userByPhone(PHONE).get("balance").getAsString());
        assertEquals("2", server.state().orders.get(0).get("product_id").getAsString());
    }

    @Test
    public void listsShowTheirOffersAndLeadOn() {
        MainActivity main = launch();
        PromotionActivity hub = start(new Intent(main, PromotionActivity.class));
        waitFor(() -> "2".equals(text(hub, R.id.tv_only_for_you_items)));
        Activity topup = open(hub, R.id.ll_topup_offers, PromotionTopupOffersActivity.class);
        rows(topup, R.id.topupRecyclerView, 2);
        assertTrue(texts(topup).containsAll(List.of("First top-up offer", "Top up 20,000", "24,000")));
        // With no sign-in in this test, the top-up button is expected to lead to LoginActivity.
        click(topup, R.id.topupBtn);
        awaitIntent(LoginActivity.class);

        // The hub stays open underneath, so each later category is opened from the same hub
        // instance.
        Activity forYou = open(hub, R.id.ll_only_for_you, PromotionOnlyForYouActivity.class);
        rows(forYou, R.id.rv_promotion_only_for_you, 2);
        assertTrue(texts(forYou).contains("You can buy 5 more"));

        Activity newUser = open(hub, R.id.ll_new_users, PromotionNewUserActivity.class);
        RecyclerView offers = rows(newUser, R.id.rv_promotion_newuser, 2);
        assertTrue(texts(newUser).containsAll(List.of("New user bonus 2000", "New user scratch ticket")));
        click(offers.getChildAt(0).findViewById(R.id.tv_new_user_btn));
        Intent register = awaitIntent(Register1Activity.class);
        // The new-user row passes its bonus to registration as the activity_money extra, as a
        // string.
        assertEquals("2000", register.getStringExtra("activity_money"));
    }

    @Test
    public void emptyCategoriesAreHidden() {
        JsonArray promotions = server.state().seed.getAsJsonArray("promotions");
        // Walking backwards lets remove(i) drop items without shifting the indexes still to be
        // visited; only promotions of category "3" are kept.
        for (int i = promotions.size() - 1; i >= 0; i--) {
            if (!"3".equals(promotions.get(i).getAsJsonObject().get("category").getAsString())) promotions.remove(i);
        }
        MainActivity main = launch();
        PromotionActivity hub = start(new Intent(main, PromotionActivity.class));
        // With only the kept promotions, the top-up count reaches 2 while the new-user and
        // only-for-you rows are hidden and the empty layout stays hidden.
        waitFor(() -> "2".equals(text(hub, R.id.tv_topup_offers_items)));
        assertEquals(View.GONE, hub.findViewById(R.id.ll_new_users).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.ll_only_for_you).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.ll_promotion_empty_layout).getVisibility());

        // The seed is edited in place: removing index 0 twice takes out both remaining promotions,
        // so a fresh hub has nothing to list and swaps the content layout for the empty one.
        promotions.remove(0);
        promotions.remove(0);
        PromotionActivity empty = start(new Intent(main, PromotionActivity.class));
        waitFor(() -> empty.findViewById(R.id.ll_promotion_content_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_promotion_empty_layout).getVisibility());
    }

    @Test
    public void topupWindowsForSignedInUser() {
        // The running offer's window shows on the Me tab before signing in too, and again after.
        meTab(signIn());
        // Because the count includes dismissed dialogs too, it can only grow during the test.
        waitFor(() -> topupWindows() == 2);
        assertTrue(dialogTexts().containsAll(List.of("11,000", "Top-up amount KHR 10,000")));
        clickDialog(R.id.btn_topup_activity_now);
        WebviewActivity page = awaitScreen(WebviewActivity.class);
        waitFor(() -> page.clickableLayout.getVisibility() == View.VISIBLE);
        click(page.clickableLayout);
        // Tapping the web page's clickable layout raises one more window, taking the running count
        // from 2 to 3.
        assertEquals(3, topupWindows());
        // clickDialog returns the dialog it tapped; after the tap that dialog is no longer
        // showing.
        assertFalse(clickDialog(R.id.btn_topup_activity_now).isShowing());

        // The number of /activity/tips calls is read before relaunching so that the wait below can
        // be set relative to it.
        int asked = server.state().count("call /activity/tips");
        MainActivity again = meTab(launch());
        // After two more tips calls have been answered the count is still 3, so the relaunch shows
        // no new window.
        answered("/activity/tips", asked + 2);
        assertEquals(3, topupWindows());

        PromotionActivity hub = start(new Intent(again, PromotionActivity.class));
        Activity topup = open(hub, R.id.ll_topup_offers, PromotionTopupOffersActivity.class);
        click(rows(topup, R.id.topupRecyclerView, 2).getChildAt(0).findViewById(R.id.topupBtn));
        // From the signed-in hub the top-up row opens the web page with the isTopup flag set.
        assertTrue(awaitIntent(WebviewActivity.class).getBooleanExtra("isTopup", false));
    }

    /** How many top-up promotion windows have been shown. */
    private static long topupWindows() {
        // ShadowDialog.getShownDialogs keeps dialogs even after they are dismissed; filtering on
        // the top-up button leaves only the promotion windows.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btn_topup_activity_now) != null).count();
    }

    /** Taps a row of the promotion hub and starts the screen it opens. */
    private static <T extends Activity> T open(PromotionActivity hub, int row, Class<T> type) {
        // The hub row is tapped, then the call blocks until a screen of the given class is running
        // and returns it, typed by the class argument.
        click(hub, row);
        return awaitScreen(type);
    }

    /** Waits until the screen's list shows this many rows. */
    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        // The count must match exactly, so a list that lays out more rows does not satisfy the
        // wait.
        waitFor(() -> list.getChildCount() == count);
        return list;
    }
}
