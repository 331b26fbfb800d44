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
        Activity splash = AppRunner.splash();
        print(splash);
        Activity main = AppRunner.follow(splash);
        AppRunner.waitFor(() -> AppRunner.texts(main).size() > 3);
        AppRunner.idle(1000);
        print(main);
    }

    private static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getSimpleName());
        for (String text : AppRunner.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
