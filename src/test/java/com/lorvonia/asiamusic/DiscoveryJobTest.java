/*
 * Robolectric tests for the discovery tab. Each test launches MainActivity, opens the tab, taps a
 * game in one of its two lists, and checks the WebviewActivity that the tap starts: its loaded
 * URL, screen orientation, close button and close dialog. The fake server's call counts show
 * whether closing a game sends a GameLogout request. The last test hides the tab through the
 * server config and checks that a deep link to it leaves the pager where it is.
 */
package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

import org.junit.Test;

import java.util.List;

/** Job 39: the discovery tab's games, a game opened in the web view, and closing it. */
public class DiscoveryJobTest extends AppRunner {

    @Test
    public void job39_openAndCloseGame() {
        MainActivity main = discovery();
        assertTrue(texts(main).containsAll(List.of("Lucky Box", "Fruit Match", "Dragon Race", "Ocean Quest")));

        // Row 0 of the main game list is game 1, which should load in sensor-portrait orientation
        // with its close button visible.
        click(((RecyclerView) main.findViewById(R.id.gameList)).getChildAt(0));
        WebviewActivity game = awaitScreen(WebviewActivity.class);
        assertTrue(shadowOf(game.webView).getLastLoadedUrl().startsWith(server.baseUrl() + "/page/game?id=1"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, game.getRequestedOrientation());
        assertEquals(View.VISIBLE, game.findViewById(R.id.button_close_button).getVisibility());

        game.onBackPressed();
        assertEquals("Close game?", dialogText(R.id.message));
        clickDialog(R.id.positive_btn);
        // Confirming the dialog should send exactly one GameLogout call, and the screen is
        // finishing afterwards.
        waitFor(() -> server.state().count("call /smallGame/GameLogout") == 1);
        assertTrue(game.isFinishing());
    }

    @Test
    public void gamesFollowTheirSettings() {
        MainActivity main = discovery();
        click(((RecyclerView) main.findViewById(R.id.gameList)).getChildAt(1));
        WebviewActivity landscape = awaitScreen(WebviewActivity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, landscape.getRequestedOrientation());
        landscape.onBackPressed();
        // The negative button only dismisses the dialog, so the landscape game stays open.
        assertFalse(clickDialog(R.id.negative_btn).isShowing());
        assertFalse(landscape.isFinishing());

        click(((RecyclerView) main.findViewById(R.id.hotGameList)).getChildAt(0));
        WebviewActivity hot = awaitScreen(WebviewActivity.class);
        assertTrue(shadowOf(hot.webView).getLastLoadedUrl().contains("/page/game?id=3"));
        // Games from the hot list show no close button, and confirming their close dialog finishes
        // the screen without any GameLogout call, as the count of 0 below checks.
        assertNotEquals(View.VISIBLE, hot.findViewById(R.id.button_close_button).getVisibility());
        hot.onBackPressed();
        clickDialog(R.id.positive_btn);
        settle();
        assertTrue(hot.isFinishing());
        assertEquals(0, server.state().count("call /smallGame/GameLogout"));
    }

    @Test
    public void hiddenTabIgnoresItsDeepLink() {
        // The config change must happen before launch so that the tab starts out gone; the type=2
        // link below then targets that hidden tab, and the pager must stay on item 0.
        server.state().config.addProperty("discovery_switch", "0");
        MainActivity main = launch();
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_tab_discover).getVisibility());
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://asiamusic.example/moha/asiamusic?type=2")));
        idle(100);
        assertEquals(0, main.pager.getCurrentItem());
    }

    /** Starts the app and opens the discovery tab, once its games are listed. */
    private static MainActivity discovery() {
        MainActivity main = launch();
        click(main, R.id.ll_home_tab_discover);
        RecyclerView games = main.findViewById(R.id.gameList);
        RecyclerView hot = main.findViewById(R.id.hotGameList);
        // The tests tap rows by child index, so both lists must hold their two rows each before
        // the method returns.
        waitFor(() -> games.getChildCount() == 2 && hot.getChildCount() == 2);
        return main;
    }
}
