/*
 * Drives the search screen, opened from the home screen's search entry, and checks its sections
 * against the local server's data. A matching keyword fills the singer, song and video lists, and
 * tapping a row launches the singer or video screen with that row's id. An empty keyword sends no
 * request, and an unmatched one shows the no-result layout with every section hidden. Each test
 * waits for a visibility change before asserting, because results arrive asynchronously.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.MediaScreens.home;
import static com.lorvonia.asiamusic.MediaScreens.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvonia.asiamusic.ui.activity.SearchActivity;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

import org.junit.Test;

import java.util.Arrays;

/** Job 6: search. */
public class SearchJobTest extends AppRunner {

    @Test
    public void searchShowsSingersSongsVideosAndRecommended() {
        click(home(), R.id.rl_search);
        SearchActivity screen = awaitScreen(SearchActivity.class);
        search(screen.searchInput, "sokha");
        // The song section turning visible marks the results as shown; asserting earlier would
        // read empty lists.
        waitFor(() -> screen.audioContainer.getVisibility() == View.VISIBLE);

        assertEquals(Arrays.asList("Sokha Chan", "Songs: 2"), texts(screen.singerRecycler));
        assertEquals("(2)", screen.audioCountText.getText().toString());
        assertTrue(texts(screen.audioRecycler).containsAll(Arrays.asList("Mekong Night", "Golden Rice")));
        assertTrue(texts(screen.videoRecycler).contains("Mekong Night (MV)"));
        assertEquals(4, screen.recentRecyclerView.getChildCount());
        assertEquals(View.GONE, screen.noResultLayout.getVisibility());

        click(screen.singerRecycler.getChildAt(0));
        // The singer screen gets its id as a long extra and the video player gets its id as a
        // string, so the two are compared with different types.
        assertEquals(301, awaitIntent(SongOfSingerActivity.class).getLongExtra("singer_id", 0));
        click(screen.videoRecycler.getChildAt(0));
        assertEquals("201", awaitIntent(VideoPlayerActivity.class).getStringExtra("video_id"));
    }

    @Test
    public void emptyKeywordIsIgnoredAndNoMatchSaysSo() {
        click(home(), R.id.rl_search);
        SearchActivity screen = awaitScreen(SearchActivity.class);
        search(screen.searchInput, "");
        settle();
        // After settle(), the server has counted no "search " request, which shows that the empty
        // keyword never reached it.
        assertEquals(0, server.state().count("search "));
        assertEquals(View.VISIBLE, screen.emptyLayout.getVisibility());

        search(screen.searchInput, "zzz");
        waitFor(() -> screen.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, server.state().count("search zzz"));
        assertEquals(View.GONE, screen.emptyLayout.getVisibility());
        // An unmatched keyword hides all three result sections as well as the empty layout.
        for (View section : new View[]{screen.singerContainer, screen.audioContainer, screen.videoContainer}) {
            assertEquals(View.GONE, section.getVisibility());
        }
    }
}
