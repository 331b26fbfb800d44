package com.lorvonia.asiamusic;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the server replacement, then the app as Android would
 * (the Application from the manifest, then the launcher activity), and prints each screen it
 * reaches. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @AfterClass
    public static void stop() {
        AppRunner.stopServer();
    }

    @Test
    public void start() throws Exception {
        System.out.println("server: " + AppRunner.startServer().baseUrl());
        Activity main = AppRunner.launch();
        AppRunner.idle(1000);
        AppRunner.waitFor(() -> AppRunner.texts(main).size() > 3);
        AppRunner.idle(1000);
        System.out.println("screen: " + main.getClass().getSimpleName());
        for (String text : AppRunner.texts(main)) {
            System.out.println("  " + text);
        }
    }
}
