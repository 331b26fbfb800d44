/*
 * Plays songs and videos through the app's screens against the local server. The music player
 * manager and the video manager tell what is playing. A Before step makes every media URL last
 * three minutes, so no track ends during a check. Tests click rows of the home lists, player
 * buttons and list screens, then check titles, play modes and toasts. They also read the server's
 * favourites and recently played lists by type, 1 for songs and 2 for videos. Play-count reporting
 * and the video quality menu are driven by advancing the scheduler clock and by a faked rotation.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.MediaScreens.awaitPlaying;
import static com.lorvonia.asiamusic.MediaScreens.favourites;
import static com.lorvonia.asiamusic.MediaScreens.home;
import static com.lorvonia.asiamusic.MediaScreens.mediaLasts;
import static com.lorvonia.asiamusic.MediaScreens.post;
import static com.lorvonia.asiamusic.MediaScreens.recents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.player.queue.PlayQueue;
import com.lorvonia.asiamusic.ui.activity.LikedSongsActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.RecommendActivity;
import com.lorvonia.asiamusic.ui.player.MusicPlayerActivity;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.music.player.lib.constants.MusicConstants;
import com.music.player.lib.manager.MusicPlayerManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.util2.AppUtils;

/** Jobs 4 and 5: play a song, play a video. */
public class PlaybackJobsTest extends AppRunner {

    /**
     * getInstance returns the shared manager, so this field sees the same player the screens
     * drive.
     */
    private final MusicPlayerManager player = MusicPlayerManager.getInstance();

    @Before
    public void threeMinuteMedia() {
        // 180000 ms is three minutes, longer than the 61.5 seconds of clock the longest test
        // advances, so no track ends or moves on by itself.
        mediaLasts(180000);
    }

    @Test
    public void job4_playSongFromHome() throws Exception {
        MainActivity main = home(signIn());
        // Row 1 of the home song bar is "Golden Rice". Next and last then move through the queue
        // to "Rain in Kampot" and back.
        click(row(main.findViewById(R.id.rv_music_bar), 1));
        MusicPlayerActivity screen = next();
        awaitPlaying("Golden Rice");
        assertEquals("Golden Rice", screen.titleView.getText().toString());
        click(screen, R.id.music_play);
        assertEquals(MusicConstants.MUSIC_PLAYER_PAUSE, player.getPlayerState());
        click(screen, R.id.music_play);
        assertTrue(player.isPlaying());
        click(screen, R.id.music_next);
        awaitPlaying("Rain in Kampot");
        assertEquals("Rain in Kampot", screen.titleView.getText().toString());
        click(screen, R.id.music_last);
        awaitPlaying("Golden Rice");
        // The mode button must switch to another mode and toast that mode's name, as given by the
        // play queue.
        int mode = player.getPlayMode();
        click(screen, R.id.iv_playMode);
        assertNotEquals(mode, player.getPlayMode());
        assertEquals(PlayQueue.getInstance().getPlayModeName(screen, player.getPlayMode()), toast());
        click(screen, R.id.music_collection);
        awaitToast("Added to favourites");
        // Song 102 is the one playing after stepping back. Adding it and then removing it are both
        // checked on the server's type-1 favourites.
        assertTrue(favourites(server, 1).contains(102L));
        click(screen, R.id.music_collection);
        awaitToast("Removed from favourites");
        assertFalse(favourites(server, 1).contains(102L));
        // Recently played entries are reported asynchronously, so the test waits until both played
        // songs are listed.
        waitFor(() -> recents(server, 1).containsAll(Arrays.asList(102L, 103L)));
    }

    @Test
    public void job5_playVideoFromHome() throws Exception {
        MainActivity main = home(signIn());
        // Row 0 of the video bar is the first video, which the server counts as id 201.
        click(row(main.findViewById(R.id.rv_video_bar), 0));
        VideoPlayerActivity screen = next();
        waitFor(() -> GSYVideoManager.instance().isPlaying());
        assertEquals("Mekong Night (MV)", screen.titleView.getText().toString());
        // The stored bit rate (from /initConfig) picks the stream.
        assertEquals("480P", ((TextView) screen.findViewById(R.id.tv_clarity)).getText().toString());
        // getPlayUrl builds the stream URL from the chosen rate, so the quality shows up as the q
        // parameter.
        assertTrue(screen.getPlayUrl(screen.bitrate).endsWith("video_201.wav?q=480"));
        click(screen, R.id.iv_play_next);
        assertEquals("Rain in Kampot (MV)", screen.titleView.getText().toString());
        RecyclerView recommend = screen.findViewById(R.id.rv_list);
        // Row 2 of the recommended list is "Stone Heart (Live)", the video the favourites check
        // below finds as 204.
        click(row(recommend, 2));
        assertEquals("Stone Heart (Live)", screen.titleView.getText().toString());
        waitFor(() -> GSYVideoManager.instance().isPlaying());
        click(screen.player.findViewById(R.id.iv_collection));
        awaitToast("Added to favourites");
        assertTrue(favourites(server, 2).contains(204L));
        click(screen.player.findViewById(R.id.iv_collection));
        awaitToast("Removed from favourites");
        assertFalse(favourites(server, 2).contains(204L));
        click(screen.player.findViewById(R.id.iv_share));
        // Share opens a dialog; the test checks only that it shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> recents(server, 2).contains(201L));
    }

    // ---- job 4: rules and branches ----

    @Test
    public void playerFavouriteSignedOutOpensLogin() {
        // home() without signIn leaves the user signed out.
        MainActivity main = home();
        click(row(main.findViewById(R.id.rv_music_bar), 0));
        MusicPlayerActivity screen = next();
        awaitPlaying("Mekong Night");
        click(screen, R.id.music_collection);
        awaitToast("Please sign in first");
        awaitIntent(PhoneLoginActivity.class);
        // Before opening login, the app stores need_finish as true.
        assertTrue(AppUtils.getLocalBoolean(screen, "need_finish", false));
        // A signed-out tap adds no favourite on the server.
        assertTrue(favourites(server, 1).isEmpty());
    }

    @Test
    public void favouriteListRowPlaysItsSong() throws Exception {
        // Favourite rows carry the list record's id; the player must get the song itself.
        MainActivity main = home(signIn());
        // Seeds three favourite songs through the API in one comma-separated id list.
        post(server, "/favorites/add", "type", "1", "id", "103,105,106");
        click(meTab(main), R.id.ll_liked_songs);
        LikedSongsActivity liked = next();
        RecyclerView list = liked.findViewById(R.id.recyclerView);
        // Row 1 shows "Neon Street", song 105. The player must hold 105 itself, not the favourite
        // record's id.
        assertEquals("Neon Street", texts(row(list, 1)).get(0));
        click(row(list, 1));
        awaitPlaying("Neon Street");
        assertEquals(105L, player.getCurrentPlayerMusic().getId());
        waitFor(() -> recents(server, 1).contains(105L));
        // Play all loads all three favourites and starts with "Dance Till Dawn".
        click(liked, R.id.layout_play_it_all);
        awaitPlaying("Dance Till Dawn");
        assertEquals(3, player.getCurrentPlayList().size());
        // The mode's label says what the player and its toast do (repeat one, then shuffle).
        click(liked, R.id.layout_shuffle);
        // Each tap changes the mode, and the label must equal the toast that tap just showed.
        assertEquals(toast(), liked.playModeText.getText().toString());
        click(liked, R.id.layout_shuffle);
        assertEquals(toast(), liked.playModeText.getText().toString());
    }

    @Test
    public void playAllHighlightsThePlayingRow() {
        MainActivity main = home();
        click(main, R.id.ll_recommend);
        RecommendActivity recommend = next();
        RecyclerView list = recommend.findViewById(R.id.rv_recommend);
        row(list, 5);
        assertFalse(playingIcon(list, 0));
        // Play all queues the six recommended songs from the top, so row 0's playing icon shows.
        // Moving to the next song moves the icon to row 1.
        click(recommend, R.id.s_button_recommend_play);
        awaitPlaying("Rain in Kampot");
        assertEquals(6, player.getCurrentPlayList().size());
        assertTrue(playingIcon(list, 0));
        player.playNextMusic();
        awaitPlaying("Neon Street");
        assertFalse(playingIcon(list, 0));
        assertTrue(playingIcon(list, 1));
    }

    /**
     * getChildAt indexes the laid-out row views, which match list positions only while the list is
     * scrolled to its top.
     */
    private static boolean playingIcon(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.iv_play_gif).getVisibility() == View.VISIBLE;
    }

    @Test
    public void songIdExtraOpensThePlayer() {
        // A plain launch must open no player: idling and settling run the start-up work, and
        // nothing was started.
        start(MainActivity.class);
        idle(1000);
        settle();
        assertNull(startedSoFar());
        // With KEY_MUSIC_ID 104 the main screen opens the player on that song.
        MainActivity main = start(new Intent(app(), MainActivity.class).putExtra("KEY_MUSIC_ID", 104L));
        MusicPlayerActivity screen = next();
        awaitPlaying("Angkor Sunrise");
        waitFor(() -> "Angkor Sunrise".equals(screen.titleView.getText().toString()));
    }

    // ---- job 5: rules and branches ----

    private VideoPlayerActivity openVideo() {
        MainActivity main = home();
        click(row(main.findViewById(R.id.rv_video_bar), 0));
        VideoPlayerActivity screen = next();
        waitFor(() -> GSYVideoManager.instance().isPlaying());
        return screen;
    }

    @Test
    public void qualityMenuOffersTheStreamsAndSwitches() {
        // The config is also read by the server, so it is changed under the state's lock. An empty
        // bit_rate leaves no stored rate.
        synchronized (server.state()) {
            server.state().config.addProperty("bit_rate", "");
        }
        VideoPlayerActivity screen = openVideo();
        // The quality button shows in full screen: the phone turned sideways.
        Configuration sideways = new Configuration(screen.getResources().getConfiguration());
        sideways.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Calling onConfigurationChanged directly stands for rotating the phone; the quality
        // button is then on the full-window player.
        screen.onConfigurationChanged(sideways);
        idle(0);
        TextView clarity = screen.player.getFullWindowPlayer().findViewById(R.id.tv_clarity);
        // Without a stored bit rate the player takes 1080.
        assertEquals("1080P", clarity.getText().toString());
        assertTrue(screen.getPlayUrl(screen.bitrate).endsWith("?q=1080"));
        click(clarity);
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_clarity_list);
        row(menu, 3);
        // The menu lists the four rates from lowest to highest.
        assertEquals("[360P, 480P, 720P, 1080P]", Arrays.asList(
                texts(menu.getChildAt(0)).get(0), texts(menu.getChildAt(1)).get(0),
                texts(menu.getChildAt(2)).get(0), texts(menu.getChildAt(3)).get(0)).toString());
        // Choosing row 0 closes the menu and switches the stream to 360, after which playback
        // resumes.
        click(row(menu, 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("360P", clarity.getText().toString());
        assertTrue(screen.getPlayUrl(screen.bitrate).endsWith("?q=360"));
        waitFor(() -> GSYVideoManager.instance().isPlaying());
    }

    @Test
    public void playCountIsReportedAfter30SecondsOfPlay() {
        VideoPlayerActivity screen = openVideo();
        long before = plays(201);
        // 29 seconds is under the 30-second threshold, so the count must not change yet. 1.5 more
        // seconds crosses it, and the count rises by one once the report lands and tracking stops.
        idle(29000);
        assertEquals(before, plays(201));
        idle(1500);
        waitFor(() -> plays(201) == before + 1 && !screen.isTimeTracking);
        // Once per video: playing on does not report again.
        idle(31000);
        // After 31 more seconds, settling shows that no second report went out.
        settle();
        assertEquals(before + 1, plays(201));
    }

    /**
     * Reads a media record's play count under the state lock, as the server also writes it.
     */
    private long plays(long id) {
        synchronized (server.state()) {
            return server.state().media.get(id).get("number").getAsLong();
        }
    }

    @Test
    public void previousStopsAtTheFirstRecommendedVideo() {
        VideoPlayerActivity screen = openVideo();
        // The first video has nothing before it, so its previous button starts disabled.
        assertFalse(screen.findViewById(R.id.iv_play_last).isEnabled());
        assertEquals("Mekong Night (MV)", screen.titleView.getText().toString());
        click(row(screen.findViewById(R.id.rv_list), 2));
        assertEquals("Stone Heart (Live)", screen.titleView.getText().toString());
        // Previous walks back through the recommended list: from Stone Heart to Neon Street, then
        // to Rain in Kampot.
        click(screen, R.id.iv_play_last);
        assertEquals("Neon Street (MV)", screen.titleView.getText().toString());
        click(screen, R.id.iv_play_last);
        assertEquals("Rain in Kampot (MV)", screen.titleView.getText().toString());
        // At the first recommended entry the previous button is disabled again.
        waitFor(() -> !screen.findViewById(R.id.iv_play_last).isEnabled());
    }
}
