/*
 * Robolectric tests for the main screen and the home feed. The first group covers tab switching,
 * the two-step back press to exit, and the three config switches that hide the discovery tab. The
 * second group reads the feed fragment's column rows and banner pager, and checks which screen
 * each tap starts and with which extras. Several tests edit the fake server's seed data (columns
 * and promotions) or its config before home() loads them, so the change must be made before the
 * screen is built or refreshed. The tip test relies on seed promotions 1 and 3 and on the ip
 * switch that decides whether tips are asked for without a token.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.MediaScreens.awaitText;
import static com.lorvonia.asiamusic.MediaScreens.feed;
import static com.lorvonia.asiamusic.MediaScreens.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorvonia.asiamusic.ui.activity.AsiaMusicSingerActivity;
import com.lorvonia.asiamusic.ui.activity.AsianMusicMusicActivity;
import com.lorvonia.asiamusic.ui.activity.AsianMusicVideoActivity;
import com.lorvonia.asiamusic.ui.activity.CollectionActivity;
import com.lorvonia.asiamusic.ui.activity.CommonHomeMoreActivity;
import com.lorvonia.asiamusic.ui.activity.LanguageActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.RankActivity;
import com.lorvonia.asiamusic.ui.activity.RecentlyActivity;
import com.lorvonia.asiamusic.ui.activity.RecommendActivity;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.activity.SearchActivity;
import com.lorvonia.asiamusic.ui.activity.SingerActivity;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.lorvonia.asiamusic.ui.player.MusicPlayerActivity;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 2 (main screen and its tabs) and 3 (home feed). */
public class HomeJobsTest extends AppRunner {

    // ---- job 2 ----

    @Test
    public void mainScreenTabsAndExit() {
        MainActivity main = home();
        // Starting the main screen should ask for the notification permission first.
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        click(main.meTab);
        // The tabs map to pager pages: me is 3, discovery 2, home 0, and one swipe left from home
        // reaches page 1.
        assertEquals(3, main.pager.getCurrentItem());
        click(main.discoveryTab);
        assertEquals(2, main.pager.getCurrentItem());
        click(main.homeTab);
        assertEquals(0, main.pager.getCurrentItem());
        swipeLeft(main.pager);
        assertEquals(1, main.pager.getCurrentItem());

        main.onBackPressed();
        // The first back press only shows the exit hint; a second press is needed to finish.
        assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        idle(400);
        assertTrue(main.isFinishing());
    }

    @Test
    public void discoveryTabOnlyWhenItsSwitchesAllow() {
        for (String key : new String[]{"komsan_switch", "discovery_switch", "ip_komsan_switch"}) {
            server.state().config.addProperty(key, "0");
            // Each switch is set to 0 on its own and then set back to 1, so any one of the three
            // at 0 is enough to hide the tab; with all three at 1 it shows.
            assertEquals(key, View.GONE, home().discoveryTab.getVisibility());
            server.state().config.addProperty(key, "1");
        }
        assertEquals(View.VISIBLE, home().discoveryTab.getVisibility());
    }

    // ---- job 3 ----

    @Test
    public void homeFeedShowsBannersAndColumnsAndRefreshes() {
        MainActivity main = home();
        MediaFragment feed = feed(main);
        List<String> shown = texts(feed.mContainer);
        for (String column : new String[]{"Hot now", "New releases", "Editor's picks", "Music", "Videos", "Singers"}) {
            assertTrue(column, shown.contains(column));
        }
        assertTrue(shown.contains("Mekong Night (MV)"));
        // The banner pager's adapter holds five banners, and tapBanner picks them by position 0 to
        // 4.
        assertEquals(5, banners(feed).getAdapter().getCount());

        tapBanner(feed, 2);
        // Banner 2 opens the songs of singer 302.
        assertEquals(302, awaitIntent(SongOfSingerActivity.class).getLongExtra("singer_id", 0));

        ((JsonObject) server.state().seed.getAsJsonArray("columns").get(3)).addProperty("name", "Top songs");
        pull(feed.mRefreshLayout, 800);
        awaitText(feed.mContainer, "Top songs");
    }

    @Test
    public void bannerTapsOpenByType() {
        MediaFragment feed = feed(home());
        tapBanner(feed, 0);
        assertEquals("201", awaitIntent(VideoPlayerActivity.class).getStringExtra("video_id"));
        tapBanner(feed, 1);
        awaitIntent(MusicPlayerActivity.class);
        tapBanner(feed, 4);
        // Banner 4 opens the web view at the server's about page.
        assertEquals(server.baseUrl() + "/page/about", awaitIntent(WebviewActivity.class).getStringExtra("url"));
        // a commodity needs a signed-in user who may buy
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Calls startedSoFar until it returns null, so that the assertNull after the commodity tap
        // concerns only that tap.
        while (startedSoFar() != null) {
            // the screens asked for so far
        }
        tapBanner(feed, 3);
        settle();
        assertNull(startedSoFar());
        // Without a signed-in user, the commodity banner starts no screen and shows no dialog, so
        // the dialog count stays the same.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rowItemsOpenTheirSongVideoOrSinger() {
        MainActivity main = home();
        ViewGroup rows = feed(main).mContainer;
        // Row children follow the feed's column order: 0 is Hot now, 3 Music, 4 Videos and 5
        // Singers.
        tapItem(rows.getChildAt(5), R.id.rv_column_bar, 1);
        // the singer screen follows the player; back on home, another song still plays
        start(awaitIntent(SongOfSingerActivity.class)).finish();
        tapItem(rows.getChildAt(3), R.id.rv_music_bar, 0);
        // Song 101 is the first item of the Music row and opens the music player with its id.
        assertEquals(101, awaitIntent(MusicPlayerActivity.class).getLongExtra("KEY_MUSIC_ID", 0));
        tapItem(rows.getChildAt(4), R.id.rv_video_bar, 1);
        assertEquals("202", awaitIntent(VideoPlayerActivity.class).getStringExtra("video_id"));
        tapItem(rows.getChildAt(0), R.id.rv_column_bar, 1);
        // The Hot now row mixes kinds: item 1 opens video 203 and item 2 opens singer 301.
        assertEquals("203", awaitIntent(VideoPlayerActivity.class).getStringExtra("video_id"));
        tapItem(rows.getChildAt(0), R.id.rv_column_bar, 2);
        assertEquals(301, awaitIntent(SongOfSingerActivity.class).getLongExtra("singer_id", 0));
    }

    @Test
    public void emptyCommonRowsAreLeftOut() {
        JsonObject hotNow = server.state().seed.getAsJsonArray("columns").get(0).getAsJsonObject();
        // With its items emptied, the Hot now column must not be shown at all, while the other
        // columns still are.
        hotNow.add("items", new com.google.gson.JsonArray());
        List<String> shown = texts(feed(home()).mContainer);
        assertFalse(shown.contains("Hot now"));
        assertTrue(shown.contains("New releases"));
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity main = home();
        // Each pair holds a button id and the screen its click must start; the cast of the second
        // entry is unchecked.
        Object[][] buttons = {
                {R.id.iv_avatar, PhoneLoginActivity.class}, {R.id.rl_search, SearchActivity.class},
                {R.id.ll_recommend, RecommendActivity.class}, {R.id.tv_recently, RecentlyActivity.class},
                {R.id.tv_singer, SingerActivity.class}, {R.id.tv_rank, RankActivity.class},
                {R.id.tv_collection, CollectionActivity.class}, {R.id.ll_title_language, LanguageActivity.class},
                {R.id.rl_login, Register1Activity.class}};
        for (Object[] button : buttons) {
            click(main, (Integer) button[0]);
            awaitIntent((Class<? extends Activity>) button[1]);
        }
        ViewGroup rows = feed(main).mContainer;
        click(rows.getChildAt(0).findViewById(R.id.linearLayout));
        Intent more = awaitIntent(CommonHomeMoreActivity.class);
        // The Hot now header opens the common more screen with TYPE 1 and the column's name.
        assertEquals(1, more.getIntExtra("TYPE", 0));
        assertEquals("Hot now", more.getStringExtra("NAME"));
        click(rows.getChildAt(3).findViewById(R.id.tv_music_more));
        assertEquals(4, awaitIntent(AsianMusicMusicActivity.class).getIntExtra("column_id", 0));
        click(rows.getChildAt(4).findViewById(R.id.tv_video_more));
        assertEquals(5, awaitIntent(AsianMusicVideoActivity.class).getIntExtra("column_id", 0));
        click(rows.getChildAt(5).findViewById(R.id.tv_column_title));
        // The more links of the Music, Videos and Singers rows pass their column ids, 4, 5 and 6.
        assertEquals(6, awaitIntent(AsiaMusicSingerActivity.class).getIntExtra("column_id", 0));
    }

    @Test
    public void tipPopUpsByPriority() {
        JsonObject register = promotion(1);
        JsonObject topup = promotion(3);
        // no tips without a token unless the ip switch is on
        server.state().config.addProperty("ip_komsan_switch", "0");
        home();
        settle();
        // With the ip switch at 0 and no token, the app should not ask the server for tips at all.
        assertEquals(0, server.state().count("call /activity/tips"));
        server.state().config.addProperty("ip_komsan_switch", "1");

        // registration (ticket kind) before top-up before the image tip
        register.addProperty("child_type", "2");
        topup.addProperty("page", "1");
        topup.addProperty("child_type", "5");
        home();
        // With register as a ticket kind (child_type 2) and top-up on page 1, only the
        // registration dialog shows.
        dialogWith(R.id.register);
        settle();
        assertNull(showing(R.id.btn_topup_activity_now));
        dismissAll();

        register.addProperty("page", "2");
        home();
        // After register moves to page 2, the top-up dialog shows next and the image tip stays
        // hidden.
        dialogWith(R.id.btn_topup_activity_now);
        settle();
        assertNull(showing(R.id.target_dialog_action_button));
        dismissAll();

        // the image tip: its action opens its link, and it stays away while its range lasts
        topup.addProperty("page", "3");
        home();
        clickDialog(R.id.target_dialog_action_button);
        assertEquals(server.baseUrl() + "/page/about", awaitIntent(WebviewActivity.class).getStringExtra("url"));
        // After the image tip has been shown once, it stays away on the next home screen.
        home();
        settle();
        assertNull(showing(R.id.target_dialog_action_button));
    }

    // ---- helpers ----

    private JsonObject promotion(int id) {
        // Promotion ids start at 1 while the seed array starts at 0, so promotion 3 is element 2.
        return server.state().seed.getAsJsonArray("promotions").get(id - 1).getAsJsonObject();
    }

    private static void dismissAll() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    private static ViewPager banners(MediaFragment feed) {
        // The banner ViewPager is the first child of the fragment's banner container.
        return (ViewPager) feed.mViewPager.getChildAt(0);
    }

    private static void tapItem(View row, int list, int position) {
        // Clicks the child at this position in the given list inside one feed row.
        click(((ViewGroup) row.findViewById(list)).getChildAt(position));
    }

    /** Swipes the banner pager to this page and taps it. */
    private static void tapBanner(MediaFragment feed, int position) {
        ViewPager pages = banners(feed);
        pages.setCurrentItem(position);
        idle(50);
        // A ViewPager keeps the pages next to the current one as children too, so the page in view
        // is found by its left edge matching the padding, not by its child index.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getPaddingLeft()) {
                click(pages.getChildAt(i));
                break;
            }
        }
    }

    /** Drags a finger from right to left along the top of a pager. */
    private static void swipeLeft(ViewPager pager) {
        long time = SystemClock.uptimeMillis();
        float width = pager.getWidth();
        float y = 10;
        // With a width of 1000, the finger goes down at 900, moves in eight 10 ms steps of 100
        // down to 100, and lifts at 100 after 90 ms, far enough to move one page.
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int step = 1; step <= 8; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, width * (0.9f - 0.1f * step), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 90, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
        idle(20);
    }
}
