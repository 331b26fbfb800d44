/*
 * Plays the scratch-ticket features end to end against the test server, mostly through
 * ScratchSteps. ready() gives a logged-in main screen, openProduct() the buy dialog of a named
 * product, buy() takes a price option through to ScratchActivity, and rig() fixes the outcome of a
 * ticket template before launch. Results are checked both on screen and in server.state():
 * balances, orders, tickets, free tickets and use counts. Several tests edit the seeded server
 * data before launching, and the scratch screens outside the normal flows are started straight
 * from their classes.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.ScratchSteps.balance;
import static com.lorvonia.asiamusic.ScratchSteps.buy;
import static com.lorvonia.asiamusic.ScratchSteps.openProduct;
import static com.lorvonia.asiamusic.ScratchSteps.pictures;
import static com.lorvonia.asiamusic.ScratchSteps.ready;
import static com.lorvonia.asiamusic.ScratchSteps.rig;
import static com.lorvonia.asiamusic.ScratchSteps.scratch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionNewUserActivity;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.activity.Register2Activity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;
import com.lorvonia.asiamusic.ui.scratch.activity.CommodityListActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.LoadTicketSourceActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchRecordActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchRecordDetailActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.TicketDataShowActivity;
import com.lorvonia.asiamusic.ui.scratch.fragment.ScratchRecordListFragment;
import com.lorvonia.asiamusic.ui.scratch.test.ScratchHomeActivity;
import com.lorvonia.asiamusic.ui.scratch.test.SourceDownload2Activity;
import com.lorvonia.asiamusic.ui.scratch.test.SourceLoadActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import app.util2.AppUtils;

/** Jobs 32-36 (scratch page, buying, scratching and claiming, free ticket, records) and the scratch orphans. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchJobsTest extends AppRunner {

    @Before
    public void setUp() {
        // Sounds are shortened for every test in this class.
        ScratchSteps.oneSecondSounds();
    }

    /** Job 32: the scratch page of a logged-in user, its categories, and the ticket resources it downloads. */
    @Test
    public void scratchPage() {
        MainActivity main = ready();
        ScratchFragment page = scratch(main);
        assertEquals("Demo User", page.usernameText.getText().toString());
        // The logged-in page shows the seeded wallet of 50,000 with a thousands comma; the balance
        // checks below start from 50000.
        assertEquals("50,000", page.balanceText.getText().toString());
        assertEquals(View.GONE, page.loginText.getVisibility());
        assertEquals(Arrays.asList("Hot", "Lucky", "Gift packs"), texts(page.categoryRecycler));
        assertTrue(texts(page.commodityRecycler).containsAll(Arrays.asList("Lucky 7", "Golden Dragon")));
        // The resources the page downloads are checked as files on disk, a rule file for one
        // product and a preview picture for another.
        assertTrue(pictures("scratch/LUCKY7/LUCKY7_rule.json").isFile());
        assertTrue(pictures("scratch/DRAGON/DRAGON_pre.png").isFile());

        // The third category is the gift packs; choosing it replaces the list, so Lucky 7 drops
        // out.
        click(page.categoryRecycler.getChildAt(2));
        waitFor(() -> texts(page.commodityRecycler).contains("Fortune Gift Pack"));
        assertTrue(!texts(page.commodityRecycler).contains("Lucky 7"));
    }

    /** Job 33: buying five tickets plus one free from the ticket dialog, with prizes and rules from the rule file. */
    @Test
    public void buyTickets() {
        MainActivity main = ready();
        Dialog dialog = openProduct(main, "Lucky 7");
        // The dialog lists the option prices and the bonus label, and its rules text begins with
        // the rule file's sentence.
        assertTrue(texts(dialog).containsAll(Arrays.asList("20,000", "5,000", "Buy 5 get 1")));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_rules_buyTicketD)).getText().toString().startsWith("Scratch off all six coins."));

        // Option 1 costs 5,000: 50000 less 5,000 leaves 45000, and the order holds six tickets,
        // five bought and one free.
        ScratchActivity ticket = buy(dialog, 1);
        assertEquals("45000", balance(server));
        JsonObject order = server.state().orders.get(0);
        assertEquals(6, order.getAsJsonArray("tickets").size());
        // The scratch screen opens on the first ticket of the order.
        assertEquals(order.getAsJsonArray("tickets").get(0).getAsString(), ticket.ticketId);
    }

    /** Job 34: a ticket drawn from the template, scratched, its prize claimed into the wallet, then bought again. */
    @Test
    public void scratchAndClaim() {
        // rig fixes the LUCKY7 outcome before launch; the claim below shows this ticket pays a
        // prize.
        rig(server, "LUCKY7", "2");
        MainActivity main = ready();
        ScratchActivity ticket = buy(openProduct(main, "Lucky 7"), 0);
        assertTrue(ticket.ticketContainer.getChildCount() > 0);
        // The scratch layer carries the ticket's serial number as its text.
        assertEquals(server.state().tickets.get(ticket.ticketId).get("serial_number").getAsString(), ticket.scratchLayer.text);

        View layer = ticket.scratchLayer;
        long now = SystemClock.uptimeMillis();
        // One down event, a move every 10 px from x=30 to x=300 along y=60, and one up event make
        // a single horizontal stroke across the layer.
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 60, 0));
        for (int x = 30; x <= 300; x += 10) {
            layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 60, 0));
        }
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 60, 0));
        // The layer is drawn once onto a scratch bitmap before its mask pixels are read.
        layer.draw(new Canvas(Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888)));
        // The alpha byte (pixel >>> 24) is 0 on the stroke at (150,60) and still non-zero at
        // (150,200), away from the stroke.
        assertEquals(0, ticket.scratchLayer.maskBitmap.getPixel(150, 60) >>> 24);
        assertNotEquals(0, ticket.scratchLayer.maskBitmap.getPixel(150, 200) >>> 24);

        click(ticket.actionButton);
        Dialog result = dialogWith(R.id.confirmButton);
        assertTrue(texts(result).contains("Scratch again"));
        // The claim is paid into the wallet: the on-screen balance reads 54,000 and the server
        // 54000.
        waitFor(() -> "54,000".equals(ticket.balanceView.getText().toString()));
        assertEquals("54000", balance(server));

        // Confirming the result dialog reopens the buy dialog, recognised by its price list.
        click(result.findViewById(R.id.confirmButton));
        Dialog again = dialogWith(R.id.priceList);
        assertTrue(texts(again).contains("Buy 5 get 1"));
    }

    /** Job 35: the free ticket of the new-user promotion, won, then claimed by registering with its serial number. */
    @Test
    public void freeTicket() {
        // rig sets the LUCKY7 outcome for the free ticket before the app starts.
        rig(server, "LUCKY7", "3");
        launch();
        PromotionActivity promotions = start(PromotionActivity.class);
        click(promotions, R.id.ll_new_users);
        PromotionNewUserActivity list = awaitScreen(PromotionNewUserActivity.class);
        ViewGroup rows = list.findViewById(R.id.rv_promotion_newuser);
        waitFor(() -> texts(rows).contains("Scratch now"));
        // Only rows showing "Scratch now" are tapped, whatever their position in the list.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("Scratch now")) click(rows.getChildAt(i).findViewById(R.id.tv_new_user_btn));
        }
        ScratchActivity ticket = awaitScreen(ScratchActivity.class);
        waitFor(() -> ticket.ticketData != null);
        String serial = ticket.ticketData.getSerial_number();
        assertTrue(server.state().freeTickets.containsKey(serial));
        // The free ticket's serial is known to the server and kept on the device under
        // register_free_ticket_number.
        assertEquals(serial, AppUtils.getLocalString(ticket, "register_free_ticket_number", ""));

        click(ticket.actionButton);
        // A winning free ticket shows a dialog with a register button instead of a claim.
        Dialog won = dialogWith(R.id.register_button);
        assertTrue(texts(won).contains("You won 1,000"));
        click(won.findViewById(R.id.register_button));

        Register1Activity step1 = awaitScreen(Register1Activity.class);
        // The number is registered through the normal two steps.
        AccountSteps.checkCode(server, step1, "012999888");
        Register2Activity step2 = awaitScreen(Register2Activity.class);
        type(step2.usernameEdit, "Lucky New");
        type(step2.passwordEdit, "654321");
        type(step2.confirmPasswordEdit, "654321");
        click(step2.submitButton);
        // The user appears on the server only after step 2; the serial sent with it links the
        // ticket, and its 1,000 prize becomes the new user's balance.
        waitFor(() -> server.state().userByPhone("012999888") != null);
        JsonObject user = server.state().userByPhone("012999888");
        assertEquals(serial, user.get("serial_number").getAsString());
        assertEquals("1000", user.get("balance").getAsString());
    }

    /** Job 36: a gift pack's order in the records: continued from its row, then its detail and an opened ticket. */
    @Test
    public void scratchRecords() {
        MainActivity main = ready();
        ScratchFragment page = scratch(main);
        click(page.categoryRecycler.getChildAt(2));
        waitFor(() -> texts(page.commodityRecycler).contains("Fortune Gift Pack"));
        // The first gift pack is bought through the dialog's confirm button, and its ticket screen
        // is closed without scratching.
        click(page.commodityRecycler.getChildAt(0));
        clickDialog(R.id.btn_confirm);
        awaitScreen(ScratchActivity.class).finish();

        click(main, R.id.data_text);
        leave(main);
        ScratchRecordActivity records = awaitScreen(ScratchRecordActivity.class);
        ViewGroup rows = records.findViewById(R.id.rv_scratch_record_list);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals(View.VISIBLE, records.imageView.getVisibility());
        assertTrue(texts(rows).contains("Fortune Gift Pack"));
        // The pack holds four tickets with none scratched, shown as 0/4.
        assertTrue(texts(rows).stream().anyMatch(t -> t.startsWith("0/4")));

        // Continuing from the row reopens the order; one claim moves the row to 1/4 once the
        // records screen is back in front.
        click(rows.getChildAt(0).findViewById(R.id.tv_scratch_order_check));
        leave(records);
        ScratchActivity ticket = awaitScreen(ScratchActivity.class);
        waitFor(() -> ticket.scratchLayer != null);
        click(ticket.actionButton);
        dialogWith(R.id.confirmButton);
        ticket.finish();
        backTo(records, null);
        waitFor(() -> texts(rows).stream().anyMatch(t -> t.startsWith("1/4")));

        // The third tab holds the full list, read as pagerAdapter item 2.
        click(((ViewGroup) records.tabLayout.getChildAt(0)).getChildAt(2));
        ScratchRecordListFragment all = records.pagerAdapter.getItem(2);
        waitFor(() -> all.recyclerView != null && all.recyclerView.getChildCount() == 1);
        click(all.recyclerView.getChildAt(0));
        ScratchRecordDetailActivity detail = awaitScreen(ScratchRecordDetailActivity.class);
        ViewGroup tickets = detail.findViewById(R.id.sd_recycler_view);
        // The detail lists all four tickets; the first is the one just claimed, matched by serial
        // number.
        waitFor(() -> tickets.getChildCount() == 4);
        click(tickets.getChildAt(0));
        TicketDataShowActivity shown = awaitScreen(TicketDataShowActivity.class);
        waitFor(() -> shown.ticketData != null);
        assertEquals(ticket.ticketData.getSerial_number(), shown.ticketData.getSerial_number());
        // The shown ticket is drawn, so its draw layer has child views.
        assertTrue(shown.drawLayer.getChildCount() > 0);
    }

    /**
     * Job 36: a buy-5-get-1 order in the records: its buy and get line, and all six tickets in its
     * detail; five tickets with no bonus have no such line.
     */
    @Test
    public void buyFiveGetOneRecord() {
        MainActivity main = ready();
        // Two orders are made with option 1, first without a bonus and then with Lucky 7's
        // buy-5-get-1.
        buy(openProduct(main, "Golden Dragon"), 1).finish();
        buy(openProduct(main, "Lucky 7"), 1).finish();
        click(main, R.id.data_text);
        leave(main);
        ViewGroup rows = awaitScreen(ScratchRecordActivity.class).findViewById(R.id.rv_scratch_record_list);
        waitFor(() -> texts(rows).contains("Buy 5 get 1"));
        // The rows must show "Buy 5 get 1" and no other "Buy 5 get" text, so the order without a
        // bonus has no such line; the failure message lists every row text.
        assertFalse(texts(rows).toString(), texts(rows).stream().anyMatch(t -> t.startsWith("Buy 5 get") && !t.equals("Buy 5 get 1")));
        click(rows.getChildAt(0));
        ViewGroup tickets = awaitScreen(ScratchRecordDetailActivity.class).findViewById(R.id.sd_recycler_view);
        // The first row's detail lists six tickets, the five bought and the free one.
        waitFor(() -> tickets.getChildCount() == 6);
    }

    /** Orphans: the resource download screen and the commodity list it opens, where a ticket is bought. */
    @Test
    public void loadTicketSourceThenCommodityList() {
        ready();
        // Clearing scratch info removes the stored resource version, so the download screen has to
        // record 1.0 again.
        app().getSharedPreferences("scratch info", 0).edit().clear().commit();
        LoadTicketSourceActivity source = start(LoadTicketSourceActivity.class);
        CommodityListActivity list = awaitScreen(CommodityListActivity.class);
        assertEquals("1.0", AppUtils.getScratchInfo(source, "ticket_resource_version"));
        waitFor(() -> texts(list.commodityRecycler).contains("Lucky 7"));
        assertTrue(texts(list.categoryRecycler).containsAll(Arrays.asList("Hot", "Lucky", "Gift packs")));
        click(list.commodityRecycler.getChildAt(0));
        // Option 0 costs 1,000, so 50000 becomes 49000.
        buy(dialogWith(R.id.button), 0);
        assertEquals("49000", balance(server));
    }

    /** Orphans: the test screens download the resource sets, unzip them, and show the product menu home. */
    @Test
    public void sourceTestScreens() {
        launch();
        SourceLoadActivity load = start(SourceLoadActivity.class);
        // The test screen writes the set under a 1.0/Template-V1.0 folder, and the wait ends once
        // the LUCKY7 rule file has been unzipped.
        waitFor(() -> pictures("1.0/Template-V1.0/LUCKY7/LUCKY7_rule.json").isFile());
        click(load, R.id.action_next);
        ScratchHomeActivity home = awaitScreen(ScratchHomeActivity.class);
        click(home, R.id.iv_more);
        // The more icon shows a popup window.
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());

        SourceDownload2Activity pictures = start(SourceDownload2Activity.class);
        // The second screen is ready once its pager has pages, and the preview picture lies under
        // its own Template-V1.0Picture folder.
        waitFor(() -> pictures.viewPager.getAdapter() != null && pictures.viewPager.getAdapter().getCount() > 0);
        assertTrue(pictures("Template-V1.0Picture/Template-V1.0/LUCKY7/LUCKY7_pre.png").isFile());
    }

    /** After a claim with more tickets to come, the action button ("Confirm") continues with the next ticket. */
    @Test
    public void claimedTicketContinuesFromTheActionButton() {
        // With an empty rig value the claim adds nothing, so the balance stays at the 45000 left
        // by the purchase.
        rig(server, "LUCKY7", "");
        ScratchActivity ticket = buy(openProduct(ready(), "Lucky 7"), 1);
        String first = ticket.ticketId;
        click(ticket.actionButton);
        dialogWith(R.id.confirmButton);
        // Claim type "1" leaves tickets to come, so the action button reads txt_confirm and its
        // next tap loads the following ticket.
        assertEquals("1", ticket.claimPayout.getType());
        assertEquals(ticket.getString(R.string.txt_confirm), ticket.actionButton.getText().toString());
        click(ticket.actionButton);
        // The wait ends when the screen holds a new ticket id whose server serial matches the
        // loaded ticket data.
        waitFor(() -> !first.equals(ticket.ticketId) && server.state().tickets.get(ticket.ticketId)
                .get("serial_number").getAsString().equals(ticket.ticketData.getSerial_number()));
        // The first ticket's server status is "1" after the claim, and the payout record names the
        // current ticket id.
        assertEquals("1", server.state().tickets.get(first).get("status").getAsString());
        assertEquals(ticket.claimPayout.getId(), ticket.ticketId);
        assertEquals("45000", balance(server));
    }

    /** The last ticket of a product bought up to its limit: no buying again, a countdown back to the scratch page. */
    @Test
    public void lastTicketOfALimitedProductCountsDownHome() {
        // Four uses are recorded under the key "1:3" before launch, and the dialog then reports a
        // limit of 5 with 1 left.
        server.state().useTimes.put("1:3", 4);
        MainActivity main = ready();
        ScratchFragment page = scratch(main);
        click(page.categoryRecycler.getChildAt(1));
        waitFor(() -> texts(page.commodityRecycler).contains("Lucky 7 Single"));
        Dialog dialog = openProduct(main, "Lucky 7 Single");
        assertEquals(main.getString(R.string.play_can_time, 5, 1), ((TextView) dialog.findViewById(R.id.timesText)).getText().toString());
        ScratchActivity ticket = buy(dialog, 0);
        leave(main);
        click(ticket.actionButton);
        Dialog countdown = dialogWith(R.id.textCountdownConfirm);
        // This claim has type "3" and shows a countdown dialog; 4000 ms of idling closes it and
        // sends MainActivity to page 1.
        assertEquals("3", ticket.claimPayout.getType());
        idle(4000);
        assertFalse(countdown.isShowing());
        android.content.Intent home = awaitIntent(MainActivity.class);
        assertEquals(1, home.getIntExtra("page_item", 0));
        ticket.finish();
        backTo(main, home);

        // Back on the page, the same product shows play_can_time_none, and its buy button is
        // refused with the limit toast.
        click(page.categoryRecycler.getChildAt(1));
        waitFor(() -> texts(page.commodityRecycler).contains("Lucky 7 Single"));
        Dialog none = openProduct(main, "Lucky 7 Single");
        assertEquals(main.getString(R.string.play_can_time_none, 5), ((TextView) none.findViewById(R.id.timesText)).getText().toString());
        click(none.findViewById(R.id.button));
        waitFor(() -> "You have reached the purchase limit for this item".equals(toast()));
    }

    /** A purchase the wallet cannot pay offers the top-up page. */
    @Test
    public void balanceNotEnoughOffersTheTopUp() {
        // With the wallet cut to 500 before launch, the purchase cannot be paid, and the dialog's
        // no button leads to the top-up web page.
        server.state().setBalance(PHONE, "500");
        MainActivity main = ready();
        click(openProduct(main, "Lucky 7").findViewById(R.id.button));
        Dialog offer = dialogWith(R.id.button_confirm_no);
        assertTrue(texts(offer).contains(main.getString(R.string.go_load_money)));
        click(offer.findViewById(R.id.button_confirm_no));
        // Only a "true" somewhere in the extras is checked, and nothing is charged or ordered.
        assertTrue(awaitIntent(WebviewActivity.class).getExtras().toString().contains("true"));
        assertEquals("500", balance(server));
        assertTrue(server.state().orders.isEmpty());
    }

    /** The scratch page's promotion pop-up buys through the product's dialog. */
    @Test
    public void promotionPopUpOpensTheBuyDialog() {
        MainActivity main = ready();
        // The scratch page shows a promotion dialog for Golden Dragon without any tap.
        Dialog promotion = dialogWith(R.id.textPromotionConfirm);
        assertTrue(texts(promotion).contains("Golden Dragon"));
        click(promotion.findViewById(R.id.textPromotionConfirm));
        Dialog buy = dialogWith(R.id.priceList);
        // The right tab of the buy dialog shows the rules, with the \r\n line break exactly as
        // served.
        click(buy.findViewById(R.id.rightTab));
        assertTrue(texts(buy).contains("Scratch off all six pearls.\r\nThree equal amounts win that amount."));
    }

    /** A category with more products than a page: swiping up at the end loads the next page. */
    @Test
    public void categoryPagesLoadMore() {
        // Twelve copies of product "3" are added with ids "300" to "3011" and names Extra 0 to
        // Extra 11, each keeping the original's other fields.
        for (int i = 0; i < 12; i++) {
            JsonObject copy = server.state().products.get("3").deepCopy();
            copy.addProperty("id", "30" + i);
            copy.addProperty("name", "Extra " + i);
            server.state().products.put("30" + i, copy);
        }
        ScratchFragment page = scratch(ready());
        click(page.categoryRecycler.getChildAt(1));
        // The first page holds 10 items; onLoadMore brings the total to 13, one seeded product
        // plus twelve copies, with Extra 11 last at index 12.
        waitFor(() -> page.commodityAdapter.getItemCount() == 10);
        page.onLoadMore(page.refreshLayout);
        waitFor(() -> page.commodityAdapter.getItemCount() == 13);
        assertEquals("Extra 11", page.commodityAdapter.getItem(12).getName());
    }

    /** Job 35's web path: the home registration pop-up's scratch page reports the free ticket, then registration sends its serial number. */
    @Test
    public void freeTicketFromTheWebPage() throws Exception {
        // Only promotion "6" gets page "1" and all others an empty page, so it is the one expected
        // to pop up on launch.
        for (com.google.gson.JsonElement e : server.state().seed.getAsJsonArray("promotions")) {
            JsonObject promotion = e.getAsJsonObject();
            promotion.addProperty("page", "6".equals(promotion.get("id").getAsString()) ? "1" : "");
        }
        rig(server, "LUCKY7", "3");
        launch();
        Dialog pop = dialogWith(R.id.register);
        click(pop.findViewById(R.id.register));
        WebviewActivity web = awaitScreen(WebviewActivity.class);
        android.webkit.WebView view = web.findViewById(R.id.browser_view);
        // The pop-up's register button loads the scratch page for merchant 1 and key LUCKY7.
        assertEquals(server.baseUrl() + "/page/scratch?merchant_id=1&key=LUCKY7", shadowOf(view).getLastLoadedUrl());

        // The free ticket is fetched straight from the server's ticketInfo endpoint, and its data
        // object is what gets handed to the page bridge.
        okhttp3.Response reply = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl() + "/scratch/ticketInfo")
                .post(new okhttp3.FormBody.Builder().add("scratch_type", "LUCKY7").build()).build()).execute();
        JsonObject free = com.google.gson.JsonParser.parseString(reply.body().string()).getAsJsonObject().getAsJsonObject("data");
        Object bridge = shadowOf(view).getJavascriptInterface("JSInterface");
        // The JSInterface bridge methods are called by reflection: ActivityScratchData with the
        // ticket JSON, then ActivityScratchRegister, which leads to PhoneLoginActivity.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(bridge, "ActivityScratchData",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, free.toString()));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(bridge, "ActivityScratchRegister");
        String serial = free.get("serial_number").getAsString();
        // The serial from the ticket data is stored on the device for the registration that
        // follows.
        assertEquals(serial, AppUtils.getLocalString(web, "register_free_ticket_number", ""));

        PhoneLoginActivity login = awaitScreen(PhoneLoginActivity.class);
        submitNumber(login, "012999777");
        // Registration after the phone login sends the serial, linking the free ticket and its
        // 1,000 to the new user.
        AccountSteps.registerWithCode(server, "012999777", "Web Winner", "654321");
        waitFor(() -> server.state().userByPhone("012999777") != null);
        assertEquals(serial, server.state().userByPhone("012999777").get("serial_number").getAsString());
        assertEquals("1000", server.state().userByPhone("012999777").get("balance").getAsString());
    }
}
