package app.player.listener;

import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/**
 * Keeps the player activity and defines no methods of its own.
 */
public class VideoPlayerErrorListener implements LockClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
}
