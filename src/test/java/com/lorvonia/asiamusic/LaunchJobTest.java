/*
 * Robolectric tests for app launch. Each test launches MainActivity and reads the "init info"
 * shared preferences to see which /initConfig values were stored. With the fake server stopped,
 * launch must still reach the main screen and store nothing.
 */
package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvonia.asiamusic.ui.activity.MainActivity;

import org.junit.Test;

/** Job 1: launch (splash, /initConfig, stored settings, main screen). */
public class LaunchJobTest extends AppRunner {

    private static SharedPreferences initInfo() {
        return app().getSharedPreferences("init info", Context.MODE_PRIVATE);
    }

    @Test
    public void launchStoresTheServerConfigAndOpensTheFilledMainScreen() throws Exception {
        String base = server.baseUrl();
        MainActivity main = launch();

        assertEquals("023 900 100", initInfo().getString("contact_number", null));
        // The top-up URL must point at the fake server, so it is checked by prefix.
        assertTrue(initInfo().getString("topup_url", "").startsWith(base));
        assertEquals("1", initInfo().getString("discovery_switch", null));
        assertEquals("1", initInfo().getString("ip_switch", null));
        // After a launch, the stored first-launch flag reads false.
        assertFalse(initInfo().getBoolean("first luanch app", true));
        // The main screen is filled once a song from the home feed shows up.
        waitFor(() -> texts(main).contains("Neon Street"));
    }

    @Test
    public void launchWithTheServerDownStillOpensTheMainScreen() throws Exception {
        stopServer();
        launch();

        // With no config answer, no contact number is stored.
        assertNull(initInfo().getString("contact_number", null));
    }
}
