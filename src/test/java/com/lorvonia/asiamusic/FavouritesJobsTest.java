/*
 * Robolectric tests for the signed-in user's media lists: recently played, liked songs and videos,
 * the collection, followed singers and downloads. Most tests first record server-side state by
 * posting straight to the fake server, either a detail request that counts as playing or a
 * favourites add. They then open the screen, check the rows it lists, and drive taps, dialogs and
 * playback. Changes are read back through favourites(server, type), where type 1 holds songs, 2
 * holds videos and 3 holds singers, as the tests use them. Several tests leave a screen and come
 * back to it so that it reloads after its list was changed elsewhere.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.MediaScreens.awaitPlaying;
import static com.lorvonia.asiamusic.MediaScreens.favourites;
import static com.lorvonia.asiamusic.MediaScreens.home;
import static com.lorvonia.asiamusic.MediaScreens.mediaLasts;
import static com.lorvonia.asiamusic.MediaScreens.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import app.util2.AppUtils;

/** Jobs 8 and 9 (recently played, favourites, followed singers) and the downloads screen. */
public class FavouritesJobsTest extends AppRunner {

    @Before
    public void threeMinuteMedia() {
        // Every test here runs with media lasting 180000 ms, which is three minutes, so playback
        // does not end in the middle of a test.
        mediaLasts(180000);
    }

    private static String name(RecyclerView list, int position, int nameId) {
        // Reads the title text of one row. The text view's id differs between screens, so the
        // caller passes it in.
        return ((TextView) row(list, position).findViewById(nameId)).getText().toString();
    }

    @Test
    public void job8_recentlyPlayed() throws Exception {
        MainActivity main = home(signIn());
        // What the players record as they play: song 103, then song 105, and video 202.
        post(server, "/source/audioDetail", "audio_id", "103");
        post(server, "/source/audioDetail", "audio_id", "105");
        post(server, "/source/videoDetail", "video_id", "202");
        click(main, R.id.tv_recently);
        RecentlyActivity recently = next();
        RecyclerView songs = recently.findViewById(R.id.audio_recycler_view);
        assertEquals("Neon Street", name(songs, 0, R.id.tv_audioName_search));
        assertEquals("Rain in Kampot", name(songs, 1, R.id.tv_audioName_search));
        // The count label shows the number of songs in brackets, here two songs as "(2)".
        assertEquals("(2)", ((TextView) recently.findViewById(R.id.play_all_count)).getText().toString());
        click(recently, R.id.play_all_btn);
        awaitPlaying("Neon Street");
        // Play all should queue every listed song, so the playlist size matches the two rows
        // shown.
        assertEquals(2, MusicPlayerManager.getInstance().getCurrentPlayList().size());
        click(row(songs, 1));
        awaitPlaying("Rain in Kampot");
        // The row that is playing shows the animated marker.
        assertEquals(View.VISIBLE, songs.getChildAt(1).findViewById(R.id.iv_play_gif).getVisibility());
        click(recently, R.id.tab_main_item_video);
        RecyclerView videos = recently.findViewById(R.id.song_collection_recycler_view);
        click(row(videos, 0));
        // Recently played videos open the video player with the id of the video that was played.
        assertEquals("202", awaitIntent(VideoPlayerActivity.class).getStringExtra("video_id"));
    }

    @Test
    public void job9_likedSongsAddAndRemove() throws Exception {
        click(meTab(home(signIn())), R.id.ll_liked_songs);
        LikedSongsActivity liked = next();
        // A new user has no liked songs, so the empty layout must show before a song is added.
        waitFor(() -> liked.emptyLayout.getVisibility() == View.VISIBLE);
        click(liked, R.id.layout_add_song);
        AddSongOrVideoActivity add = next();
        RecyclerView popular = add.findViewById(R.id.media_recycler_view);
        click(row(popular, 0));
        // Each tap on a popular row adds one song favourite, and the test waits for the server to
        // hold it before the next tap.
        waitFor(() -> favourites(server, 1).size() == 1);
        click(row(popular, 1));
        waitFor(() -> favourites(server, 1).size() == 2);
        add.finish();
        leave(liked);
        // Leaving the screen and coming back makes it reload the two songs added from the other
        // screen.
        backTo(liked);
        RecyclerView list = liked.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("(2)", liked.countText.getText().toString());
        String first = name(list, 0, R.id.tv_liked_song_title);
        click(row(list, 0).findViewById(R.id.mv_more));
        clickDialog(R.id.tv_delete);
        waitFor(() -> list.getChildCount() == 1);
        // Deleting through the row's more menu removes one favourite on the server, and the
        // remaining first row is a different song.
        assertEquals(1, favourites(server, 1).size());
        assertFalse(first.equals(name(list, 0, R.id.tv_liked_song_title)));
    }

    @Test
    public void downloadsListFavouritesAndPlay() throws Exception {
        signIn();
        // Favourites added here are what the downloads screen lists: two songs of type 1 and one
        // video of type 2.
        post(server, "/favorites/add", "type", "1", "id", "101,104");
        post(server, "/favorites/add", "type", "2", "id", "203");
        MyDownloadActivity downloads = start(MyDownloadActivity.class);
        RecyclerView songs = downloads.findViewById(R.id.rl);
        assertEquals("Mekong Night", name(songs, 1, R.id.tv_audioName_search));
        click(row(songs, 1));
        awaitPlaying("Mekong Night");
        click(downloads, R.id.tv_play_all);
        // Play all starts from the first song and queues both, even though row 1 was playing
        // before.
        awaitPlaying("Angkor Sunrise");
        assertEquals(2, MusicPlayerManager.getInstance().getCurrentPlayList().size());
        click(downloads, R.id.tab_tv_series);
        View videoPage = downloads.findViewById(R.id.view_pager);
        // The video tab's list sits in the second page of the view pager.
        RecyclerView videos = (RecyclerView) ((android.view.ViewGroup) videoPage).getChildAt(1).findViewById(R.id.rl);
        click(row(videos, 0));
        assertEquals("203", awaitIntent(VideoPlayerActivity.class).getStringExtra("video_id"));
    }

    // ---- rules and branches ----

    @Test
    public void recentlyWithNothingPlayedShowsTheEmptyView() throws Exception {
        click(home(signIn()), R.id.tv_recently);
        RecentlyActivity recently = next();
        // With nothing played, the empty layout replaces the refresh layout and the count reads
        // "(0)".
        waitFor(() -> recently.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recently.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals("(0)", ((TextView) recently.findViewById(R.id.play_all_count)).getText().toString());
        click(recently, R.id.play_all_btn);
        settle();
        // Play all on an empty list must leave the playlist empty.
        assertTrue(MusicPlayerManager.getInstance().getCurrentPlayList().isEmpty());
    }

    @Test
    public void signedOutListsAndMenuAskToSignIn() {
        MainActivity main = home();
        click(main, R.id.tv_collection);
        CollectionActivity collection = next();
        // Opening the collection while signed out shows a toast and sends the user to phone login.
        awaitToast("Please sign in first");
        awaitIntent(PhoneLoginActivity.class);
        // The "..." menu of a home song: its collect request answers UN_LOGIN.
        click(row(main.findViewById(R.id.rv_music_bar), 1).findViewById(R.id.iv_music_play));
        clickDialog(R.id.collectButton);
        awaitToast(main.getString(R.string.string_login_expired));
        // Here the error comes from the server's answer rather than a local check, so the app
        // shows the login-expired text and opens LoginActivity instead.
        awaitIntent(LoginActivity.class);
        assertTrue(favourites(server, 1).isEmpty());
    }

    @Test
    public void moreMenuCollectsAndCollectionRemoves() throws Exception {
        MainActivity main = home(signIn());

        click(row(main.findViewById(R.id.rv_music_bar), 1).findViewById(R.id.iv_music_play));
        clickDialog(R.id.collectButton);
        awaitToast("Added to favourites");
        // Row 1 of the home music bar is song 102, which becomes the only song favourite.
        assertEquals(Collections.singletonList(102L), favourites(server, 1));
        click(main, R.id.tv_collection);
        CollectionActivity collection = next();
        RecyclerView songs = collection.findViewById(R.id.rv_musicFragment);
        assertEquals("Golden Rice", name(songs, 0, R.id.tv_audioName_search));
        TextView count = collection.findViewById(R.id.tv_number_music);
        assertEquals("(1)", count.getText().toString());
        click(row(songs, 0).findViewById(R.id.iv_audioMore_search));
        // The same menu button that added the song now removes it, as the toast checks.
        clickDialog(R.id.addButton);
        awaitToast("Removed from favourites");
        assertTrue(favourites(server, 1).isEmpty());
        assertEquals(0, songs.getChildCount());
        // The list and its count label both update in place, with no reload of the screen.
        assertEquals("(0)", count.getText().toString());
    }

    @Test
    public void likedVideosAddFromRecentlyPlayedAndRemove() throws Exception {
        MainActivity main = home(signIn());
        // Playing video 203 first makes it show in the recent tab of the add screen.
        post(server, "/source/videoDetail", "video_id", "203");
        click(meTab(main), R.id.ll_liked_videos);
        Activity liked = next();
        click(liked, R.id.layout_add_video);
        AddSongOrVideoActivity add = next();
        click(add, R.id.video_tab_text);
        RecyclerView recent = add.findViewById(R.id.recycler_view);
        click(row(recent, 0));
        waitFor(() -> favourites(server, 2).equals(Collections.singletonList(203L)));
        add.finish();
        leave(liked);
        backTo(liked);
        RecyclerView list = liked.findViewById(R.id.recyclerView);
        click(row(list, 0).findViewById(R.id.img_remove));
        clickDialog(R.id.tv_remove_cancel);
        // The cancel button in the remove dialog must leave the server favourites untouched.
        assertEquals(Collections.singletonList(203L), favourites(server, 2));
        click(row(list, 0).findViewById(R.id.img_remove));
        clickDialog(R.id.tv_delete);
        waitFor(() -> favourites(server, 2).isEmpty());
    }

    @Test
    public void followSingersAddsTheSelectedAndKeepsTheLayout() throws Exception {
        click(meTab(home(signIn())), R.id.ll_follow_singers);
        FollowSingersActivity follow = next();
        RecyclerView singers = follow.findViewById(R.id.rv_singers);
        assertTrue(singers.getLayoutManager() instanceof GridLayoutManager);
        click(row(singers, 0));
        Intent addIntent = awaitIntent(AddSingersActivity.class);
        AddSingersActivity add = start(addIntent);
        RecyclerView all = add.findViewById(R.id.singer_list);
        row(all, 4);
        // Nothing selected: nothing is sent.
        click(add, R.id.confirm_text);
        settle();
        assertFalse(add.isFinishing());
        click(row(all, 0));
        click(row(all, 1));
        click(row(all, 1));
        // Row 1 is tapped twice, which unselects it, so only rows 0 and 2 stay selected.
        click(row(all, 2));
        click(add, R.id.confirm_text);
        waitFor(add::isFinishing);
        // The screen closes with result code 1000, and the server then holds two followed singers.
        assertEquals(1000, shadowOf(add).getResultCode());
        assertEquals(2, favourites(server, 3).size());
        // Robolectric does not deliver activity results by itself, so the result is handed to the
        // follow screen here to make it reload.
        shadowOf(follow).receiveResult(addIntent, 1000, null);
        waitFor(() -> singers.getChildCount() == 3);
        // The newly followed singers are listed with the one from row 2 first, then the one from
        // row 0.
        assertEquals(Arrays.asList(texts(all.getChildAt(2)).get(0), texts(all.getChildAt(0)).get(0)),
                Arrays.asList(name(singers, 0, R.id.tv_nickname), name(singers, 1, R.id.tv_nickname)));
        click(follow, R.id.iv_title_grid);
        assertTrue(singers.getLayoutManager() instanceof LinearLayoutManager
                && !(singers.getLayoutManager() instanceof GridLayoutManager));
        // The chosen layout is stored under user_setting_sort, so a newly started follow screen
        // also opens in list form.
        assertEquals("linear", AppUtils.getLocalString(follow, "user_setting_sort", "grid"));
        FollowSingersActivity again = start(FollowSingersActivity.class);
        RecyclerView list = again.findViewById(R.id.rv_singers);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }
}
