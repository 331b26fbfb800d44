package com.lorvonia.asiamusic;

import android.app.Activity;

import org.junit.Test;

/**
 * The start command (see README): starts the server replacement, then the app as Android would
 * (the Application from the manifest, then the launcher activity), and prints each screen it
 * reaches. Not part of the test run.
 */
public class AppStart extends AppRunner {

    @Test
    public void start() {
        System.out.println("server: " + server.baseUrl());
        print(splash());
        Activity main = awaitScreen(com.lorvonia.asiamusic.ui.activity.MainActivity.class);
        waitFor(() -> texts(main).size() > 3);
        idle(1000);
        print(main);
    }

    private static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
