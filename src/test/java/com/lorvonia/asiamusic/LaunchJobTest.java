package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorvonia.asiamusic.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: launch (splash, /initConfig, stored settings, main screen). */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {

    @After
    public void stopServer() {
        AppRunner.stopServer();
    }

    private static SharedPreferences initInfo() {
        return AppRunner.app().getSharedPreferences("init info", Context.MODE_PRIVATE);
    }

    @Test
    public void launchStoresTheServerConfigAndOpensTheFilledMainScreen() throws Exception {
        String base = AppRunner.startServer().baseUrl();
        Activity main = AppRunner.launch();

        assertTrue(main instanceof MainActivity);
        assertEquals("023 900 100", initInfo().getString("contact_number", null));
        assertTrue(initInfo().getString("topup_url", "").startsWith(base));
        assertEquals("1", initInfo().getString("discovery_switch", null));
        assertEquals("1", initInfo().getString("ip_switch", null));
        assertFalse(initInfo().getBoolean("first luanch app", true));
        AppRunner.waitFor(() -> AppRunner.texts(main).contains("Neon Street"));
    }

    @Test
    public void launchWithTheServerDownStillOpensTheMainScreen() throws Exception {
        AppRunner.startServer();
        AppRunner.stopServer();
        Activity main = AppRunner.launch();

        assertTrue(main instanceof MainActivity);
        assertNull(initInfo().getString("contact_number", null));
    }
}
