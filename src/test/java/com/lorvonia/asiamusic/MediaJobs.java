package com.lorvonia.asiamusic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.app.music.util.ClickUtils;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.music.player.lib.manager.MusicPlayerManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util2.AppUtils;
import localserver.LocalServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers of the playback and favourites job tests (jobs 4, 5, 8, 9). */
final class MediaJobs {

    private MediaJobs() {}

    /** A fresh server, and the platform player told that every media URL holds 3 minutes. */
    static LocalServer startServer() throws Exception {
        LocalServer server = AppRunner.startServer();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        freshProcess();
        return server;
    }

    /** Calls the server's API as the app does (form POST), for state a test starts from. */
    static JsonObject post(LocalServer server, String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * One process per test, as on a device: the players stopped, and no tap time or cached
     * settings left over (these live in statics that outlast a Robolectric test).
     */
    static void freshProcess() throws Exception {
        MusicPlayerManager.getInstance().unInitialize(null, true);
        GSYVideoManager.releaseAllVideos();
        AppUtils.localConfigPrefs = null;
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /** Signs the seeded user in: the token the server issues, stored as the login callback stores it. */
    static String signIn(LocalServer server) throws Exception {
        JsonObject data = post(server, "/auth/login", "account", "012345678", "login_pwd", AppUtils.md5("123456"))
                .getAsJsonObject("data");
        String token = data.get("token").getAsString();
        JsonObject user = data.getAsJsonObject("userInfo");
        EasyConfig.getInstance().addParam("token", token);
        AppUtils.saveUserInfo(AppRunner.app(), user.get("uid").getAsString(), user.get("phone").getAsString(),
                user.get("username").getAsString(), null, null);
        AppUtils.saveToken(AppRunner.app(), token);
        AppUtils.putUserString(AppRunner.app(), "user_id", user.get("id").getAsString());
        return token;
    }

    /** The app from its launcher, on the home page with its columns loaded. */
    static MainActivity home() {
        Activity splash = AppRunner.splash();
        // The splash moves on 1 s after the /initConfig reply, which may come after any fixed wait.
        AppRunner.waitFor(() -> {
            AppRunner.idle(100);
            return shadowOf(AppRunner.app()).peekNextStartedActivity() != null
                    || shadowOf(splash).peekNextStartedActivity() != null;
        });
        MainActivity main = AppRunner.next(splash);
        AppRunner.waitFor(() -> main.findViewById(R.id.rv_video_bar) != null);
        return main;
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
        AppRunner.idle(0);
    }

    /** Taps the child view id of the row at position. */
    static void click(RecyclerView list, int position, int id) {
        click(row(list, position).findViewById(id));
    }

    static View row(RecyclerView list, int position) {
        AppRunner.waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** Taps the row at position. */
    static void tap(RecyclerView list, int position) {
        click(row(list, position));
    }

    static void clickDialog(int id) {
        click(AppRunner.dialogWith(id).findViewById(id));
    }

    /** Waits for the screen the activity (or the application) starts, and starts it. */
    static <T extends Activity> T next(Activity from) {
        return AppRunner.start(nextIntent(from));
    }

    /** The next screen the activity (or the application) starts; system requests (permissions) are passed over. */
    static Intent nextIntent(Activity from) {
        Intent[] next = new Intent[1];
        AppRunner.waitFor(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(AppRunner.app()).getNextStartedActivity();
            }
            next[0] = intent;
            return intent != null && intent.getComponent() != null;
        });
        return next[0];
    }

    /** Like next, with the screen's controller, to take it through pause and resume. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) throws Exception {
        Intent intent = nextIntent(from);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        AppRunner.idle(0);
        return controller;
    }

    /** The class name of the screen the activity asked for last, without starting it. */
    static String started(Activity from) {
        return nextIntent(from).getComponent().getClassName();
    }

    /** Waits for the toast with this text (the server's msg, for most replies). */
    static void awaitToast(String text) {
        AppRunner.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The texts of one list row. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Waits until the music player plays the song with this name. */
    static void awaitPlaying(String name) {
        AppRunner.waitFor(() -> MusicPlayerManager.getInstance().isPlaying()
                && name.equals(MusicPlayerManager.getInstance().getCurrentPlayerMusic().getName()));
    }

    /** The media ids of this type (1 song, 2 video, 3 singer) in the users' favourites on the server. */
    static List<Long> favourites(LocalServer server, int type) {
        synchronized (server.state()) {
            return ids(server.state().favourites, type);
        }
    }

    /** The media ids of this type in the users' recently played lists on the server. */
    static List<Long> recents(LocalServer server, int type) {
        synchronized (server.state()) {
            return ids(server.state().recents, type);
        }
    }

    private static List<Long> ids(Map<Long, List<JsonObject>> lists, int type) {
        List<Long> out = new ArrayList<>();
        for (List<JsonObject> records : lists.values()) {
            for (JsonObject r : records) {
                if (r.get("type").getAsInt() == type) {
                    out.add(r.get("source_id").getAsLong());
                }
            }
        }
        return out;
    }
}
