package app.player.listener;

import com.lorvonia.asiamusic.player.gsywidget.KomsanVideoPlayer;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

/**
 * Keeps the player activity for the player and repeat controller hooks. It overrides none of them.
 */
public class VideoPlayerEventListener implements KomsanVideoPlayer.RepeatControllerListener, KomsanVideoPlayer.PlayerListener {

    public final VideoPlayerActivity activity;

    public VideoPlayerEventListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }






}
