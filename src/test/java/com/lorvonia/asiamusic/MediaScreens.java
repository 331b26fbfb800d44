package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.AppRunner.idle;
import static com.lorvonia.asiamusic.AppRunner.launch;
import static com.lorvonia.asiamusic.AppRunner.texts;
import static com.lorvonia.asiamusic.AppRunner.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.music.player.lib.manager.MusicPlayerManager;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util2.AppUtils;
import localserver.LocalServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Steps of the media tests: the main screen, the home feed, search, browse lists, playback and favourites. */
final class MediaScreens {

    private MediaScreens() {}

    /** The platform's player is told that every media URL holds this long. */
    static void mediaLasts(int millis) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /** Starts the app and waits until the home feed shows the server's columns. */
    static MainActivity home() {
        return home(launch());
    }

    /** Waits until the main screen's home feed shows the server's columns. */
    static MainActivity home(MainActivity main) {
        MediaFragment feed = feed(main);
        waitFor(() -> feed.mContainer != null && feed.mContainer.getChildCount() > 0);
        return main;
    }

    static MediaFragment feed(MainActivity main) {
        return (MediaFragment) main.adapter.getItem(0);
    }

    /** Types into a text box and presses the keyboard's search key. */
    static void search(TextView box, String keyword) {
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(0);
    }

    /** Waits until a screen shows this text. */
    static void awaitText(View root, String text) {
        waitFor(() -> texts(root).contains(text));
    }

    static void awaitText(Activity screen, String text) {
        awaitText(screen.getWindow().getDecorView(), text);
    }

    /** Waits until the music player plays the song with this name. */
    static void awaitPlaying(String name) {
        waitFor(() -> MusicPlayerManager.getInstance().isPlaying()
                && name.equals(MusicPlayerManager.getInstance().getCurrentPlayerMusic().getName()));
    }

    /** Calls the server's API as the app does (form POST) with the signed-in user's token, for state a test starts from. */
    static JsonObject post(LocalServer server, String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("token", AppUtils.getToken(AppRunner.app()));
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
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
