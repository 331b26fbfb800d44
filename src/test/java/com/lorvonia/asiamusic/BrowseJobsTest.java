/*
 * Drives the app's browse screens end to end against the server replacement that AppRunner holds.
 * All but one test open the home screen through the MediaScreens helpers, click into a list
 * screen, wait for its RecyclerView to reach an exact row count, then check the counts and texts
 * that the server's seed data produces. Some tests change server state first: addSong puts an
 * eleventh song into both the audio list and the media map, and followed reads the signed-in
 * user's type 3 favourite records back out.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.MediaScreens.awaitText;
import static com.lorvonia.asiamusic.MediaScreens.feed;
import static com.lorvonia.asiamusic.MediaScreens.home;
import static com.lorvonia.asiamusic.MediaScreens.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvonia.asiamusic.ui.activity.AsiaMusicSingerActivity;
import com.lorvonia.asiamusic.ui.activity.AsianMusicMusicActivity;
import com.lorvonia.asiamusic.ui.activity.CommonHomeMoreActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.activity.MusicListActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.RankActivity;
import com.lorvonia.asiamusic.ui.activity.RecommendActivity;
import com.lorvonia.asiamusic.ui.activity.SingerActivity;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;
import com.lorvonia.asiamusic.ui.activity.VideoListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: browse lists (recommend, singers, rank, column lists, a singer's songs). */
public class BrowseJobsTest extends AppRunner {

    @Test
    public void recommendSingersAndRankLists() {
        MainActivity main = home();
        // Each list is opened from the main screen held since the start, not by going back, so
        // awaitScreen must find the newly started screen each time.
        click(main, R.id.ll_recommend);
        RecommendActivity recommend = awaitScreen(RecommendActivity.class);
        awaitRows(recommend.recyclerView, 6);
        // The header shows the loaded total in parentheses, so six rows give "(6)".
        assertEquals("(6)", recommend.countText.getText().toString());
        assertTrue(texts(recommend.recyclerView).contains("Rain in Kampot"));

        click(main, R.id.tv_rank);
        RankActivity rank = awaitScreen(RankActivity.class);
        awaitRows(rank.recyclerView, 10);
        assertEquals("(10)", rank.countText.getText().toString());

        click(main, R.id.tv_singer);
        SingerActivity singers = awaitScreen(SingerActivity.class);
        awaitRows(singers.recyclerView, 5);
        // Child 1 is the second singer row; its song screen must show that singer's name and a
        // count of two songs.
        click(singers.recyclerView.getChildAt(1));
        SongOfSingerActivity singer = awaitScreen(SongOfSingerActivity.class);
        awaitText(singer, "Angkor Sunrise");
        assertEquals("Dara Kim", singer.singerNameView.getText().toString());
        assertEquals("(2)", singer.songCountView.getText().toString());
    }

    @Test
    public void rankLoadsPagesUntilAnEmptyOne() {
        // With the extra song there are eleven, so the first page holds 10 rows and the second
        // holds only "Quiet Song", the song with the lowest number.
        addSong();
        click(home(), R.id.tv_rank);
        RankActivity rank = awaitScreen(RankActivity.class);
        awaitRows(rank.recyclerView, 10);
        loadMore(rank.refreshLayout, rank.recyclerView);
        awaitRows(rank.recyclerView, 11);
        assertTrue(texts(rank.recyclerView).contains("Quiet Song"));
        idle(1000);
        loadMore(rank.refreshLayout, rank.recyclerView);
        // The third request returns an empty page, which sets noMoreData while the rows and the
        // "(11)" header stay at eleven.
        waitFor(() -> rank.adapter.noMoreData);
        assertEquals(11, rank.recyclerView.getChildCount());
        assertEquals("(11)", rank.countText.getText().toString());
    }

    @Test
    public void followAndUnfollowASingerNeedsSigningIn() {
        MainActivity main = home();
        // Feed row 5 holds the singer bar, and its second entry is the singer whose favourite
        // record later carries source_id 302.
        clickRow(feed(main).mContainer.getChildAt(5).findViewById(R.id.rv_column_bar), 1);
        SongOfSingerActivity singer = awaitScreen(SongOfSingerActivity.class);
        awaitText(singer, "Dara Kim");
        click(singer.favoriteView);
        awaitToast("Please sign in first");
        awaitIntent(PhoneLoginActivity.class);

        // After signing in, home is reopened and the same singer is opened again, so the follow
        // state now comes from the signed-in user.
        MainActivity again = home(signIn(main));
        clickRow(feed(again).mContainer.getChildAt(5).findViewById(R.id.rv_column_bar), 1);
        SongOfSingerActivity signedIn = awaitScreen(SongOfSingerActivity.class);
        awaitText(signedIn, signedIn.getString(R.string.follow));
        // One tap turns the label from follow to favorite and stores one type 3 record; the second
        // tap below removes it, leaving zero.
        click(signedIn.favoriteView);
        awaitText(signedIn, signedIn.getString(R.string.favorite));
        assertEquals(1, followed().size());
        assertEquals(302, followed().get(0).getAsJsonObject().get("source_id").getAsLong());

        click(signedIn.favoriteView);
        awaitText(signedIn, signedIn.getString(R.string.follow));
        assertEquals(0, followed().size());
    }

    @Test
    public void columnMoreListsByColumnType() {
        MainActivity main = home();
        // Feed rows 0, 1 and 2 are columns of type 1, type 2 and another type, which open the same
        // more screen with different content.
        ViewGroup rows = feed(main).mContainer;
        // type 2: the recommended songs
        click(rows.getChildAt(1).findViewById(R.id.linearLayout));
        CommonHomeMoreActivity recommended = awaitScreen(CommonHomeMoreActivity.class);
        awaitRows(recommended.recyclerView, 6);
        assertEquals("(6)", recommended.countView.getText().toString());

        // other types: the newest songs a page at a time, then all songs
        addSong();
        click(rows.getChildAt(2).findViewById(R.id.linearLayout));
        CommonHomeMoreActivity newest = awaitScreen(CommonHomeMoreActivity.class);
        awaitRows(newest.recyclerView, 10);
        assertEquals("Quiet Song", texts(newest.recyclerView.getChildAt(0)).get(0));
        loadMore(newest.refreshLayout, newest.recyclerView);
        awaitRows(newest.recyclerView, 11);
        assertEquals("Mekong Night", texts(newest.recyclerView.getChildAt(10)).get(0));
        // Switching to all songs reloads from the start: "Mekong Night" comes first and dataList
        // holds a single page of 10.
        click(newest, R.id.tv_all);
        waitFor(() -> "Mekong Night".equals(texts(newest.recyclerView.getChildAt(0)).get(0)));
        assertEquals(10, newest.dataList.size());

        // type 1: the user's recently played, which needs signing in
        click(rows.getChildAt(0).findViewById(R.id.linearLayout));
        // The more screen still opens for recently played; only then does the sign-in toast appear
        // and the login screen start.
        awaitScreen(CommonHomeMoreActivity.class);
        awaitToast("Please sign in first");
        awaitIntent(PhoneLoginActivity.class);
    }

    @Test
    public void columnListSortDialogAndSearch() {
        MainActivity main = home();
        click(feed(main).mContainer.getChildAt(3).findViewById(R.id.tv_music_more));
        AsianMusicMusicActivity column = awaitScreen(AsianMusicMusicActivity.class);
        awaitRows(column.recyclerView, 7);
        assertEquals("Music", column.titleView.getText().toString());
        assertEquals("(7)", column.countTop.getText().toString());

        click(column.searchButton);
        // The sort choices live in the most recent dialog; picking option 2 closes it, and
        // reopening shows the check only on that option.
        RecyclerView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.rv_sort);
        click(sorts.getChildAt(2));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        click(column.searchButton);
        sorts = ShadowDialog.getLatestDialog().findViewById(R.id.rv_sort);
        assertEquals(View.VISIBLE, sorts.getChildAt(2).findViewById(R.id.selectImg).getVisibility());
        assertEquals(View.GONE, sorts.getChildAt(0).findViewById(R.id.selectImg).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        search(column.searchInput, "rain");
        // A search must reach the server exactly once with the typed term, as the server counts it
        // under "search rain".
        waitFor(() -> server.state().count("search rain") == 1);
    }

    @Test
    public void singerColumnSwitchesBetweenGridAndList() {
        MainActivity main = home();
        click(feed(main).mContainer.getChildAt(5).findViewById(R.id.tv_column_title));
        AsiaMusicSingerActivity column = awaitScreen(AsiaMusicSingerActivity.class);
        awaitRows(column.recyclerView, 5);
        // The singer column starts as a grid; the sort button swaps in a non-grid layout while
        // keeping all 5 rows.
        assertTrue(column.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        click(column.sortButton);
        assertFalse(column.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        awaitRows(column.recyclerView, 5);

        click(feed(main).mContainer.getChildAt(5).findViewById(R.id.tv_column_title));
        AsiaMusicSingerActivity again = awaitScreen(AsiaMusicSingerActivity.class);
        // A fresh instance of the screen opens in list layout, so the choice outlives the screen
        // that made it.
        assertFalse(again.recyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void orphanHomeAndItsColumnLists() {
        // MediaActivity is started directly rather than from main; it shows 5 banners and two
        // columns whose more links open the music and video lists.
        MediaActivity media = start(MediaActivity.class);
        waitFor(() -> media.columnContainer.getChildCount() == 2);
        assertEquals(5, media.bannerList.size());
        click(media.columnContainer.getChildAt(0).findViewById(R.id.tv_moreMusic));
        MusicListActivity music = awaitScreen(MusicListActivity.class);
        awaitText(music, "Rain in Kampot");
        // The first column's more link passes column id 1 to the music list.
        assertEquals(1, music.columnId);

        click(media.columnContainer.getChildAt(1).findViewById(R.id.tv_moreVideo));
        VideoListActivity videos = awaitScreen(VideoListActivity.class);
        awaitText(videos, "Dara Kim Concert");
    }

    // ---- helpers ----

    /** An eleventh song, the newest and least played. */
    private void addSong() {
        // A deep copy is edited so the seeded first song keeps its own id and name; the copy goes
        // into both the list and the map under 111 so lookups by id find it.
        JsonObject song = server.state().audios.get(0).deepCopy();
        song.addProperty("id", 111);
        song.addProperty("name", "Quiet Song");
        song.addProperty("number", 1);
        server.state().audios.add(song);
        server.state().media.put(111L, song);
    }

    private com.google.gson.JsonArray followed() {
        JsonObject user = server.state().userByPhone(PHONE);
        com.google.gson.JsonArray singers = new com.google.gson.JsonArray();
        // A user with no favourites gets an empty list instead of a null, so followed().size() is
        // 0 there.
        for (JsonObject record : server.state().favourites.getOrDefault(user.get("id").getAsLong(), new java.util.ArrayList<>())) {
            if (record.get("type").getAsInt() == 3) {
                singers.add(record);
            }
        }
        return singers;
    }

    private static void awaitRows(RecyclerView list, int count) {
        // This waits for an exact child count, so a list that overshoots the number keeps waiting.
        waitFor(() -> list.getChildCount() == count);
    }

    private static void clickRow(View list, int row) {
        // The view must be a RecyclerView; any other view fails the cast.
        click(row((RecyclerView) list, row));
    }
}
