package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.AppRunner.PASSWORD;
import static com.lorvonia.asiamusic.AppRunner.PHONE;
import static com.lorvonia.asiamusic.AppRunner.awaitIntent;
import static com.lorvonia.asiamusic.AppRunner.awaitScreen;
import static com.lorvonia.asiamusic.AppRunner.backTo;
import static com.lorvonia.asiamusic.AppRunner.click;
import static com.lorvonia.asiamusic.AppRunner.dialogWith;
import static com.lorvonia.asiamusic.AppRunner.idle;
import static com.lorvonia.asiamusic.AppRunner.leave;
import static com.lorvonia.asiamusic.AppRunner.texts;
import static com.lorvonia.asiamusic.AppRunner.type;
import static com.lorvonia.asiamusic.AppRunner.waitFor;

import android.app.Dialog;
import android.os.Environment;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import app.util2.AppUtils;
import localserver.LocalServer;

/** Steps shared by the scratch-ticket and scan job tests (jobs 32-38 and the scratch orphans). */
final class ScratchSteps {

    private ScratchSteps() {}

    /** The device's media player plays the scratch sounds (assets) as one-second clips. */
    static void oneSecondSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Swipes the main screen to the scratch page (it has no tab). */
    static MainActivity scratchPage(MainActivity main) {
        main.pager.setCurrentItem(1);
        idle(500);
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
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        backTo(main, awaitIntent(MainActivity.class));
        return main;
    }

    /** From the app's start: the scratch page, logged in, with the ticket resources downloaded. */
    static MainActivity ready() {
        MainActivity main = logIn(scratchPage(AppRunner.launch()));
        waitFor(() -> "1.0".equals(AppUtils.getScratchInfo(AppRunner.app(), "ticket_resource_version")));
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
                return dialogWith(R.id.button);
            }
        }
        throw new AssertionError(name + " not in " + texts(grid));
    }

    /** In the ticket buy dialog: picks the price option at this place, buys, and returns the ticket screen. */
    static ScratchActivity buy(Dialog dialog, int option) {
        click(((ViewGroup) dialog.findViewById(R.id.priceList)).getChildAt(option).findViewById(R.id.action_add));
        click(dialog.findViewById(R.id.button));
        ScratchActivity ticket = awaitScreen(ScratchActivity.class);
        waitFor(() -> ticket.scratchLayer != null);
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
}
