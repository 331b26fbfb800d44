package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.app.music.util.ClickUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.aop.ClickGuard;
import app.util2.AppUtils;
import localserver.LocalServer;

/** Steps shared by the scratch-ticket job tests (jobs 32-38 and the scratch orphans). */
final class ScratchSteps {

    static final String PHONE = "012345678";

    private ScratchSteps() {}

    /** A fresh server, and the state this JVM keeps between tests (click guards, cached preferences) cleared. */
    static LocalServer setUp() throws Exception {
        ClickGuard.aspectOf().lastClickTime = 0;
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        AppUtils.localConfigPrefs = null;
        // The device's media player plays the scratch sounds (assets) as one-second clips.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The device is online: its network offers internet.
        ConnectivityManager network = AppRunner.app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        return AppRunner.startServer();
    }

    /** Swipes the main screen to the scratch page (it has no tab). */
    static MainActivity scratchPage(MainActivity main) {
        main.pager.setCurrentItem(1);
        AppRunner.idle(500);
        return main;
    }

    static ScratchFragment scratch(MainActivity main) {
        return (ScratchFragment) main.adapter.getItem(1);
    }

    /** Logs the seeded user in from the scratch page's "login" text; Android brings the same main screen back (singleTask). */
    static MainActivity logIn(MainActivity main) {
        click(scratch(main).loginText);
        LoginActivity login = awaitScreen(LoginActivity.class);
        leave(main);
        ((TextView) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.btn_login));
        backTo(main, awaitIntent(MainActivity.class));
        return main;
    }

    /** From the app's start: the scratch page, logged in, with the ticket resources downloaded. */
    static MainActivity ready() {
        MainActivity main = logIn(scratchPage((MainActivity) AppRunner.launch()));
        AppRunner.waitFor(() -> "1.0".equals(AppUtils.getScratchInfo(AppRunner.app(), "ticket_resource_version")));
        return main;
    }

    static File pictures(String path) {
        return new File(AppRunner.app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), path);
    }

    /** Taps a product of the scratch page's grid, and returns the buy dialog. */
    static Dialog openProduct(MainActivity main, String name) {
        ViewGroup grid = scratch(main).commodityRecycler;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                click(grid.getChildAt(i));
                return awaitDialog(R.id.button);
            }
        }
        throw new AssertionError(name + " not in " + texts(grid));
    }

    /** In the ticket buy dialog: picks the price option at this place, buys, and returns the ticket screen. */
    static ScratchActivity buy(Dialog dialog, int option) {
        click(((ViewGroup) dialog.findViewById(R.id.priceList)).getChildAt(option).findViewById(R.id.action_add));
        click(dialog.findViewById(R.id.button));
        ScratchActivity ticket = awaitScreen(ScratchActivity.class);
        AppRunner.waitFor(() -> ticket.scratchLayer != null);
        return ticket;
    }

    /** Makes the server draw only tickets of this prize level ("" = no prize) for this game. */
    static void rig(LocalServer server, String game, String level) {
        for (JsonElement p : server.state().scratchGames.get(game).getAsJsonArray("prizes")) {
            p.getAsJsonObject().addProperty("weight", level.equals(p.getAsJsonObject().get("level").getAsString()) ? 1 : 0);
        }
    }

    static String balance(LocalServer server) {
        return server.state().userByPhone(PHONE).get("balance").getAsString();
    }

    /** The screen goes to the background under another one. */
    static void leave(Activity screen) {
        Instrumentation ins = ShadowInstrumentation.getInstrumentation();
        ins.callActivityOnPause(screen);
        ins.callActivityOnStop(screen);
    }

    /** The screen comes back to the front; for a singleTask screen asked for again, with the new intent. */
    static void backTo(Activity screen, Intent intent) {
        Instrumentation ins = ShadowInstrumentation.getInstrumentation();
        if (intent != null) {
            assertEquals(screen.getClass().getName(), intent.getComponent().getClassName());
            ins.callActivityOnNewIntent(screen, intent);
        }
        ins.callActivityOnRestart(screen);
        ins.callActivityOnStart(screen);
        ins.callActivityOnResume(screen);
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "onPostResume");
        AppRunner.idle(0);
    }

    /** Waits until the app asks for the given screen and returns the intent (system intents such as permission requests are passed over). */
    static Intent awaitIntent(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        AppRunner.waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(AppRunner.app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static <T extends Activity> T awaitScreen(Class<T> type) {
        return AppRunner.start(awaitIntent(type));
    }

    /** Waits for a showing dialog that holds the given view (the latest such). */
    static Dialog awaitDialog(int viewId) {
        Dialog[] found = new Dialog[1];
        AppRunner.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a view (the @SingleClick guard wants a second between taps). */
    static void click(View view) {
        assertNotNull("no such view", view);
        AppRunner.idle(1100);
        assertTrue(view.performClick());
        AppRunner.idle(0);
    }

    static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
