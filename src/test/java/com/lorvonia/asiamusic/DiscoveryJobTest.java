package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import localserver.LocalServer;

/** Job 39: the discovery tab's games, a game opened in the web view, and closing it. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LoginSteps.freshApp();
    }

    @AfterClass
    public static void stop() {
        AppRunner.stopServer();
    }

    @Test
    public void job39_openAndCloseGame() {
        MainActivity main = discovery();
        assertTrue(AppRunner.texts(main).containsAll(List.of("Lucky Box", "Fruit Match", "Dragon Race", "Ocean Quest")));

        ((RecyclerView) main.findViewById(R.id.gameList)).getChildAt(0).performClick();
        WebviewActivity game = AppRunner.start(EntrySteps.started(WebviewActivity.class));
        assertTrue(shadowOf(game.webView).getLastLoadedUrl().startsWith(server.baseUrl() + "/page/game?id=1"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, game.getRequestedOrientation());
        assertEquals(View.VISIBLE, game.findViewById(R.id.button_close_button).getVisibility());

        game.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Close game?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positive_btn).performClick();
        AppRunner.waitFor(() -> server.state().count("call /smallGame/GameLogout") == 1);
        assertTrue(game.isFinishing());
    }

    @Test
    public void gamesFollowTheirSettings() {
        MainActivity main = discovery();
        ((RecyclerView) main.findViewById(R.id.gameList)).getChildAt(1).performClick();
        WebviewActivity landscape = AppRunner.start(EntrySteps.started(WebviewActivity.class));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, landscape.getRequestedOrientation());
        landscape.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(landscape.isFinishing());

        ((RecyclerView) main.findViewById(R.id.hotGameList)).getChildAt(0).performClick();
        WebviewActivity hot = AppRunner.start(EntrySteps.started(WebviewActivity.class));
        assertTrue(shadowOf(hot.webView).getLastLoadedUrl().contains("/page/game?id=3"));
        assertNotEquals(View.VISIBLE, hot.findViewById(R.id.button_close_button).getVisibility());
        hot.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        EntrySteps.settle();
        assertTrue(hot.isFinishing());
        assertEquals(0, server.state().count("call /smallGame/GameLogout"));
    }

    @Test
    public void switchesHideTheTab() {
        server.state().config.addProperty("discovery_switch", "0");
        MainActivity main = EntrySteps.launch();
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_tab_discover).getVisibility());
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://asiamusic.example/moha/asiamusic?type=2")));
        AppRunner.idle(100);
        assertEquals(0, main.pager.getCurrentItem());

        server.state().config.addProperty("discovery_switch", "1");
        server.state().config.addProperty("ip_komsan_switch", "0");
        MainActivity again = EntrySteps.launch();
        assertEquals(View.GONE, again.findViewById(R.id.ll_home_tab_discover).getVisibility());
    }

    /** Starts the app and opens the discovery tab, once its games are listed. */
    private static MainActivity discovery() {
        MainActivity main = EntrySteps.launch();
        main.findViewById(R.id.ll_home_tab_discover).performClick();
        RecyclerView games = main.findViewById(R.id.gameList);
        RecyclerView hot = main.findViewById(R.id.hotGameList);
        AppRunner.waitFor(() -> games.getChildCount() == 2 && hot.getChildCount() == 2);
        return main;
    }
}
