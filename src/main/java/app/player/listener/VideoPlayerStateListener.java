/*
 * Implements the player's ClickMoreListener but overrides nothing, so the interface's own defaults
 * apply; it only stores the activity.
 */
package app.player.listener;

import com.lorvonia.asiamusic.player.gsywidget.KomsanVideoPlayer;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public class VideoPlayerStateListener implements KomsanVideoPlayer.ClickMoreListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerStateListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }


}
