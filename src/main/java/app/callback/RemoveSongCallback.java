/*
 * Handles the like action for one liked song: remove() calls LikedSongsActivity.removeSong with
 * the handler's activity and the song captured at construction, and cancel() changes nothing.
 */
package app.callback;

import app.ui.dialog.LikeActionListener;

import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.LikedSongsActivity;

public class RemoveSongCallback implements LikeActionListener {

    public final LikedSongsActivity.LikedSongsClickHandler owner;
    public final VideoBean song;

    public RemoveSongCallback(LikedSongsActivity.LikedSongsClickHandler callback, VideoBean songBean) {
        this.owner = callback;
        this.song = songBean;
    }

    @Override
    public void remove() {
        LikedSongsActivity.removeSong(owner.activity,song);
    }

    @Override
    public void cancel() {

    }
}
