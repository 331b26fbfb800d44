package app.player.listener;

import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

/**
 * Keeps the player activity and defines no methods of its own.
 */
public class VideoPlayerErrorListener implements c.p.a.f.h_2 {
    public final VideoPlayerActivity activity;

    public VideoPlayerErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
}
