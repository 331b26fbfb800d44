package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.util2.AppUtils;
import localserver.LocalServer;

/** Jobs 4 and 5: play a song, play a video. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {

    private LocalServer server;
    private final MusicPlayerManager player = MusicPlayerManager.getInstance();

    @Before
    public void setUp() throws Exception {
        server = MediaJobs.startServer();
    }

    @After
    public void tearDown() throws Exception {
        MediaJobs.freshProcess();
    }

    @AfterClass
    public static void stop() {
        AppRunner.stopServer();
    }

    @Test
    public void job4_playSongFromHome() throws Exception {
        MediaJobs.signIn(server);
        MainActivity main = MediaJobs.home();
        MediaJobs.tap(main.findViewById(R.id.rv_music_bar), 1);
        MusicPlayerActivity screen = MediaJobs.next(main);
        MediaJobs.awaitPlaying("Golden Rice");
        assertEquals("Golden Rice", screen.titleView.getText().toString());
        MediaJobs.click(screen, R.id.music_play);
        assertEquals(MusicConstants.MUSIC_PLAYER_PAUSE, player.getPlayerState());
        MediaJobs.click(screen, R.id.music_play);
        assertTrue(player.isPlaying());
        MediaJobs.click(screen, R.id.music_next);
        MediaJobs.awaitPlaying("Rain in Kampot");
        assertEquals("Rain in Kampot", screen.titleView.getText().toString());
        MediaJobs.click(screen, R.id.music_last);
        MediaJobs.awaitPlaying("Golden Rice");
        int mode = player.getPlayMode();
        MediaJobs.click(screen, R.id.iv_playMode);
        assertNotEquals(mode, player.getPlayMode());
        assertEquals(PlayQueue.getInstance().getPlayModeName(screen, player.getPlayMode()), ShadowToast.getTextOfLatestToast());
        MediaJobs.click(screen, R.id.music_collection);
        MediaJobs.awaitToast("Added to favourites");
        assertTrue(MediaJobs.favourites(server, 1).contains(102L));
        MediaJobs.click(screen, R.id.music_collection);
        MediaJobs.awaitToast("Removed from favourites");
        assertFalse(MediaJobs.favourites(server, 1).contains(102L));
        AppRunner.waitFor(() -> MediaJobs.recents(server, 1).containsAll(Arrays.asList(102L, 103L)));
    }

    @Test
    public void job5_playVideoFromHome() throws Exception {
        MediaJobs.signIn(server);
        MainActivity main = MediaJobs.home();
        MediaJobs.tap(main.findViewById(R.id.rv_video_bar), 0);
        VideoPlayerActivity screen = MediaJobs.next(main);
        AppRunner.waitFor(() -> GSYVideoManager.instance().isPlaying());
        assertEquals("Mekong Night (MV)", screen.titleView.getText().toString());
        // The stored bit rate (from /initConfig) picks the stream.
        assertEquals("480P", ((TextView) screen.findViewById(R.id.tv_clarity)).getText().toString());
        assertTrue(screen.getPlayUrl(screen.bitrate).endsWith("video_201.wav?q=480"));
        MediaJobs.click(screen, R.id.iv_play_next);
        assertEquals("Rain in Kampot (MV)", screen.titleView.getText().toString());
        RecyclerView recommend = screen.findViewById(R.id.rv_list);
        MediaJobs.tap(recommend, 2);
        assertEquals("Stone Heart (Live)", screen.titleView.getText().toString());
        AppRunner.waitFor(() -> GSYVideoManager.instance().isPlaying());
        MediaJobs.click(screen.player.findViewById(R.id.iv_collection));
        MediaJobs.awaitToast("Added to favourites");
        assertTrue(MediaJobs.favourites(server, 2).contains(204L));
        MediaJobs.click(screen.player.findViewById(R.id.iv_collection));
        MediaJobs.awaitToast("Removed from favourites");
        assertFalse(MediaJobs.favourites(server, 2).contains(204L));
        MediaJobs.click(screen.player.findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MediaJobs.recents(server, 2).contains(201L));
    }

    // ---- job 4: rules and branches ----

    @Test
    public void playerFavouriteSignedOutOpensLogin() {
        MainActivity main = MediaJobs.home();
        MediaJobs.tap(main.findViewById(R.id.rv_music_bar), 0);
        MusicPlayerActivity screen = MediaJobs.next(main);
        MediaJobs.awaitPlaying("Mekong Night");
        MediaJobs.click(screen, R.id.music_collection);
        MediaJobs.awaitToast("Please sign in first");
        assertEquals(PhoneLoginActivity.class.getName(), MediaJobs.started(screen));
        assertTrue(AppUtils.getLocalBoolean(screen, "need_finish", false));
        assertTrue(MediaJobs.favourites(server, 1).isEmpty());
    }

    @Test
    public void favouriteListRowPlaysItsSong() throws Exception {
        // Favourite rows carry the list record's id; the player must get the song itself.
        String token = MediaJobs.signIn(server);
        MediaJobs.post(server, "/favorites/add", "token", token, "type", "1", "id", "103,105,106");
        MainActivity main = MediaJobs.home();
        MediaJobs.click(main, R.id.ll_home_tab_me);
        MediaJobs.click(main, R.id.ll_liked_songs);
        LikedSongsActivity liked = MediaJobs.next(main);
        RecyclerView list = liked.findViewById(R.id.recyclerView);
        assertEquals("Neon Street", MediaJobs.texts(MediaJobs.row(list, 1)).get(0));
        MediaJobs.tap(list, 1);
        MediaJobs.awaitPlaying("Neon Street");
        assertEquals(105L, player.getCurrentPlayerMusic().getId());
        AppRunner.waitFor(() -> MediaJobs.recents(server, 1).contains(105L));
        MediaJobs.click(liked, R.id.layout_play_it_all);
        MediaJobs.awaitPlaying("Dance Till Dawn");
        assertEquals(3, player.getCurrentPlayList().size());
    }

    @Test
    public void playAllHighlightsThePlayingRow() {
        MainActivity main = MediaJobs.home();
        MediaJobs.click(main, R.id.ll_recommend);
        RecommendActivity recommend = MediaJobs.next(main);
        RecyclerView list = recommend.findViewById(R.id.rv_recommend);
        MediaJobs.row(list, 5);
        assertFalse(playingIcon(list, 0));
        MediaJobs.click(recommend, R.id.s_button_recommend_play);
        MediaJobs.awaitPlaying("Rain in Kampot");
        assertEquals(6, player.getCurrentPlayList().size());
        assertTrue(playingIcon(list, 0));
        player.playNextMusic();
        MediaJobs.awaitPlaying("Neon Street");
        assertFalse(playingIcon(list, 0));
        assertTrue(playingIcon(list, 1));
    }

    private static boolean playingIcon(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.iv_play_gif).getVisibility() == View.VISIBLE;
    }

    @Test
    public void songIdExtraOpensThePlayer() {
        MainActivity plain = AppRunner.start(MainActivity.class);
        AppRunner.idle(1000);
        for (Intent intent; (intent = shadowOf(plain).getNextStartedActivity()) != null; ) {
            assertNull(intent.getComponent());
        }
        MainActivity main = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class).putExtra("KEY_MUSIC_ID", 104L));
        MusicPlayerActivity screen = MediaJobs.next(main);
        MediaJobs.awaitPlaying("Angkor Sunrise");
        AppRunner.waitFor(() -> "Angkor Sunrise".equals(screen.titleView.getText().toString()));
    }

    // ---- job 5: rules and branches ----

    private VideoPlayerActivity openVideo() {
        MainActivity main = MediaJobs.home();
        MediaJobs.tap(main.findViewById(R.id.rv_video_bar), 0);
        VideoPlayerActivity screen = MediaJobs.next(main);
        AppRunner.waitFor(() -> GSYVideoManager.instance().isPlaying());
        return screen;
    }

    @Test
    public void qualityMenuOffersTheStreamsAndSwitches() {
        synchronized (server.state()) {
            server.state().config.addProperty("bit_rate", "");
        }
        VideoPlayerActivity screen = openVideo();
        TextView clarity = screen.findViewById(R.id.tv_clarity);
        // Without a stored bit rate the player takes 1080.
        assertEquals("1080P", clarity.getText().toString());
        assertTrue(screen.getPlayUrl(screen.bitrate).endsWith("?q=1080"));
        MediaJobs.click(clarity);
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_clarity_list);
        MediaJobs.row(menu, 3);
        assertEquals("[360P, 480P, 720P, 1080P]", Arrays.asList(
                MediaJobs.texts(menu.getChildAt(0)).get(0), MediaJobs.texts(menu.getChildAt(1)).get(0),
                MediaJobs.texts(menu.getChildAt(2)).get(0), MediaJobs.texts(menu.getChildAt(3)).get(0)).toString());
        MediaJobs.tap(menu, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("360P", clarity.getText().toString());
        assertTrue(screen.getPlayUrl(screen.bitrate).endsWith("?q=360"));
        AppRunner.waitFor(() -> GSYVideoManager.instance().isPlaying());
    }

    @Test
    public void playCountIsReportedAfter30SecondsOfPlay() {
        VideoPlayerActivity screen = openVideo();
        long before = plays(201);
        AppRunner.idle(29000);
        assertEquals(before, plays(201));
        AppRunner.idle(1500);
        AppRunner.waitFor(() -> plays(201) == before + 1 && !screen.isTimeTracking);
        // Once per video: playing on does not report again.
        AppRunner.idle(31000);
        assertEquals(before + 1, plays(201));
    }

    private long plays(long id) {
        synchronized (server.state()) {
            return server.state().media.get(id).get("number").getAsLong();
        }
    }

    @Test
    public void previousStopsAtTheFirstRecommendedVideo() {
        VideoPlayerActivity screen = openVideo();
        MediaJobs.click(screen, R.id.iv_play_last);
        assertEquals("Mekong Night (MV)", screen.titleView.getText().toString());
        MediaJobs.tap(screen.findViewById(R.id.rv_list), 2);
        assertEquals("Stone Heart (Live)", screen.titleView.getText().toString());
        MediaJobs.click(screen, R.id.iv_play_last);
        assertEquals("Neon Street (MV)", screen.titleView.getText().toString());
        MediaJobs.click(screen, R.id.iv_play_last);
        MediaJobs.click(screen, R.id.iv_play_last);
        assertEquals("Rain in Kampot (MV)", screen.titleView.getText().toString());
    }
}
