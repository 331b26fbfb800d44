package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.ui.activity.AddSingersActivity;
import com.lorvonia.asiamusic.ui.activity.AddSongOrVideoActivity;
import com.lorvonia.asiamusic.ui.activity.CollectionActivity;
import com.lorvonia.asiamusic.ui.activity.FollowSingersActivity;
import com.lorvonia.asiamusic.ui.activity.LikedSongsActivity;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.MyDownloadActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.RecentlyActivity;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.music.player.lib.manager.MusicPlayerManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import app.util2.AppUtils;
import localserver.LocalServer;

/** Jobs 8 and 9 (recently played, favourites, followed singers) and the downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobsTest {

    private LocalServer server;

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

    private static String name(RecyclerView list, int position, int nameId) {
        return ((TextView) MediaJobs.row(list, position).findViewById(nameId)).getText().toString();
    }

    @Test
    public void job8_recentlyPlayed() throws Exception {
        String token = MediaJobs.signIn(server);
        // What the players record as they play: song 103, then song 105, and video 202.
        MediaJobs.post(server, "/source/audioDetail", "token", token, "audio_id", "103");
        MediaJobs.post(server, "/source/audioDetail", "token", token, "audio_id", "105");
        MediaJobs.post(server, "/source/videoDetail", "token", token, "video_id", "202");
        MainActivity main = MediaJobs.home();
        MediaJobs.click(main, R.id.tv_recently);
        RecentlyActivity recently = MediaJobs.next(main);
        RecyclerView songs = recently.findViewById(R.id.audio_recycler_view);
        assertEquals("Neon Street", name(songs, 0, R.id.tv_audioName_search));
        assertEquals("Rain in Kampot", name(songs, 1, R.id.tv_audioName_search));
        assertEquals("(2)", ((TextView) recently.findViewById(R.id.play_all_count)).getText().toString());
        MediaJobs.click(recently, R.id.play_all_btn);
        MediaJobs.awaitPlaying("Neon Street");
        assertEquals(2, MusicPlayerManager.getInstance().getCurrentPlayList().size());
        AppRunner.idle(1000);
        MediaJobs.tap(songs, 1);
        MediaJobs.awaitPlaying("Rain in Kampot");
        assertEquals(View.VISIBLE, songs.getChildAt(1).findViewById(R.id.iv_play_gif).getVisibility());
        MediaJobs.click(recently, R.id.tab_main_item_video);
        RecyclerView videos = recently.findViewById(R.id.song_collection_recycler_view);
        MediaJobs.tap(videos, 0);
        Intent video = MediaJobs.nextIntent(recently);
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("202", video.getStringExtra("video_id"));
    }

    @Test
    public void job9_likedSongsAddAndRemove() throws Exception {
        MediaJobs.signIn(server);
        MainActivity main = MediaJobs.home();
        MediaJobs.click(main, R.id.ll_home_tab_me);
        MediaJobs.click(main, R.id.ll_liked_songs);
        ActivityController<LikedSongsActivity> likedScreen = MediaJobs.open(main);
        LikedSongsActivity liked = likedScreen.get();
        AppRunner.waitFor(() -> liked.emptyLayout.getVisibility() == View.VISIBLE);
        MediaJobs.click(liked, R.id.layout_add_song);
        AddSongOrVideoActivity add = MediaJobs.next(liked);
        RecyclerView popular = add.findViewById(R.id.media_recycler_view);
        MediaJobs.tap(popular, 0);
        AppRunner.waitFor(() -> MediaJobs.favourites(server, 1).size() == 1);
        MediaJobs.tap(popular, 1);
        AppRunner.waitFor(() -> MediaJobs.favourites(server, 1).size() == 2);
        add.finish();
        likedScreen.pause().resume();
        RecyclerView list = liked.findViewById(R.id.recyclerView);
        AppRunner.waitFor(() -> list.getChildCount() == 2);
        assertEquals("(2)", liked.countText.getText().toString());
        String first = name(list, 0, R.id.tv_liked_song_title);
        MediaJobs.click(list, 0, R.id.mv_more);
        MediaJobs.clickDialog(R.id.tv_delete);
        AppRunner.waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, MediaJobs.favourites(server, 1).size());
        assertFalse(first.equals(name(list, 0, R.id.tv_liked_song_title)));
    }

    @Test
    public void downloadsListFavouritesAndPlay() throws Exception {
        String token = MediaJobs.signIn(server);
        MediaJobs.post(server, "/favorites/add", "token", token, "type", "1", "id", "101,104");
        MediaJobs.post(server, "/favorites/add", "token", token, "type", "2", "id", "203");
        MyDownloadActivity downloads = AppRunner.start(MyDownloadActivity.class);
        RecyclerView songs = downloads.findViewById(R.id.rl);
        assertEquals("Mekong Night", name(songs, 1, R.id.tv_audioName_search));
        MediaJobs.tap(songs, 1);
        MediaJobs.awaitPlaying("Mekong Night");
        AppRunner.idle(1000);
        MediaJobs.click(downloads, R.id.tv_play_all);
        MediaJobs.awaitPlaying("Angkor Sunrise");
        assertEquals(2, MusicPlayerManager.getInstance().getCurrentPlayList().size());
        MediaJobs.click(downloads, R.id.tab_tv_series);
        View videoPage = downloads.findViewById(R.id.view_pager);
        RecyclerView videos = (RecyclerView) ((android.view.ViewGroup) videoPage).getChildAt(1).findViewById(R.id.rl);
        MediaJobs.tap(videos, 0);
        assertEquals("203", MediaJobs.nextIntent(downloads).getStringExtra("video_id"));
    }

    // ---- rules and branches ----

    @Test
    public void recentlyWithNothingPlayedShowsTheEmptyView() throws Exception {
        MediaJobs.signIn(server);
        MainActivity main = MediaJobs.home();
        MediaJobs.click(main, R.id.tv_recently);
        RecentlyActivity recently = MediaJobs.next(main);
        AppRunner.waitFor(() -> recently.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recently.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals("(0)", ((TextView) recently.findViewById(R.id.play_all_count)).getText().toString());
        AppRunner.idle(1000);
        MediaJobs.click(recently, R.id.play_all_btn);
        AppRunner.idle(1000);
        assertTrue(MusicPlayerManager.getInstance().getCurrentPlayList().isEmpty());
    }

    @Test
    public void signedOutListsAndMenuAskToSignIn() {
        MainActivity main = MediaJobs.home();
        MediaJobs.click(main, R.id.tv_collection);
        CollectionActivity collection = MediaJobs.next(main);
        MediaJobs.awaitToast("Please sign in first");
        assertEquals(PhoneLoginActivity.class.getName(), MediaJobs.started(collection));
        // The "..." menu of a home song: its collect request answers UN_LOGIN.
        MediaJobs.click(main.findViewById(R.id.rv_music_bar), 1, R.id.iv_music_play);
        MediaJobs.clickDialog(R.id.collectButton);
        MediaJobs.awaitToast(main.getString(R.string.string_login_expired));
        assertEquals(LoginActivity.class.getName(), MediaJobs.started(main));
        assertTrue(MediaJobs.favourites(server, 1).isEmpty());
    }

    @Test
    public void moreMenuCollectsAndCollectionRemoves() throws Exception {
        MediaJobs.signIn(server);
        MainActivity main = MediaJobs.home();
        MediaJobs.click(main.findViewById(R.id.rv_music_bar), 1, R.id.iv_music_play);
        MediaJobs.clickDialog(R.id.collectButton);
        MediaJobs.awaitToast("Added to favourites");
        assertEquals(Collections.singletonList(102L), MediaJobs.favourites(server, 1));
        MediaJobs.click(main, R.id.tv_collection);
        CollectionActivity collection = MediaJobs.next(main);
        RecyclerView songs = collection.findViewById(R.id.rv_musicFragment);
        assertEquals("Golden Rice", name(songs, 0, R.id.tv_audioName_search));
        TextView count = collection.findViewById(R.id.tv_number_music);
        assertEquals("(1)", count.getText().toString());
        MediaJobs.click(songs, 0, R.id.iv_audioMore_search);
        MediaJobs.clickDialog(R.id.addButton);
        MediaJobs.awaitToast("Removed from favourites");
        assertTrue(MediaJobs.favourites(server, 1).isEmpty());
        assertEquals(0, songs.getChildCount());
        assertEquals("(0)", count.getText().toString());
    }

    @Test
    public void likedVideosAddFromRecentlyPlayedAndRemove() throws Exception {
        String token = MediaJobs.signIn(server);
        MediaJobs.post(server, "/source/videoDetail", "token", token, "video_id", "203");
        MainActivity main = MediaJobs.home();
        MediaJobs.click(main, R.id.ll_home_tab_me);
        MediaJobs.click(main, R.id.ll_liked_videos);
        ActivityController<?> likedScreen = MediaJobs.open(main);
        MediaJobs.click(likedScreen.get(), R.id.layout_add_video);
        AddSongOrVideoActivity add = MediaJobs.next(likedScreen.get());
        MediaJobs.click(add, R.id.video_tab_text);
        RecyclerView recent = add.findViewById(R.id.recycler_view);
        MediaJobs.tap(recent, 0);
        AppRunner.waitFor(() -> MediaJobs.favourites(server, 2).equals(Collections.singletonList(203L)));
        add.finish();
        likedScreen.pause().resume();
        RecyclerView list = likedScreen.get().findViewById(R.id.recyclerView);
        MediaJobs.click(list, 0, R.id.img_remove);
        MediaJobs.clickDialog(R.id.tv_remove_cancel);
        assertEquals(Collections.singletonList(203L), MediaJobs.favourites(server, 2));
        MediaJobs.click(list, 0, R.id.img_remove);
        MediaJobs.clickDialog(R.id.tv_delete);
        AppRunner.waitFor(() -> MediaJobs.favourites(server, 2).isEmpty());
    }

    @Test
    public void followSingersAddsTheSelectedAndKeepsTheLayout() throws Exception {
        MediaJobs.signIn(server);
        MainActivity main = MediaJobs.home();
        MediaJobs.click(main, R.id.ll_home_tab_me);
        MediaJobs.click(main, R.id.ll_follow_singers);
        FollowSingersActivity follow = MediaJobs.next(main);
        RecyclerView singers = follow.findViewById(R.id.rv_singers);
        assertTrue(singers.getLayoutManager() instanceof GridLayoutManager);
        MediaJobs.tap(singers, 0);
        Intent addIntent = MediaJobs.nextIntent(follow);
        AddSingersActivity add = AppRunner.start(addIntent);
        RecyclerView all = add.findViewById(R.id.singer_list);
        MediaJobs.row(all, 4);
        // Nothing selected: nothing is sent.
        MediaJobs.click(add, R.id.confirm_text);
        AppRunner.idle(1000);
        assertFalse(add.isFinishing());
        MediaJobs.tap(all, 0);
        MediaJobs.tap(all, 1);
        MediaJobs.tap(all, 1);
        MediaJobs.tap(all, 2);
        MediaJobs.click(add, R.id.confirm_text);
        AppRunner.waitFor(add::isFinishing);
        assertEquals(1000, shadowOf(add).getResultCode());
        assertEquals(2, MediaJobs.favourites(server, 3).size());
        shadowOf(follow).receiveResult(addIntent, 1000, null);
        AppRunner.waitFor(() -> singers.getChildCount() == 3);
        assertEquals(Arrays.asList(MediaJobs.texts(all.getChildAt(2)).get(0), MediaJobs.texts(all.getChildAt(0)).get(0)),
                Arrays.asList(name(singers, 0, R.id.tv_nickname), name(singers, 1, R.id.tv_nickname)));
        MediaJobs.click(follow, R.id.iv_title_grid);
        assertTrue(singers.getLayoutManager() instanceof LinearLayoutManager
                && !(singers.getLayoutManager() instanceof GridLayoutManager));
        assertEquals("linear", AppUtils.getLocalString(follow, "user_setting_sort", "grid"));
        FollowSingersActivity again = AppRunner.start(FollowSingersActivity.class);
        RecyclerView list = again.findViewById(R.id.rv_singers);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }
}
