/*
 * Implements the custom player's listener interface without overriding anything, holding only the
 * player activity.
 */
package app.player.listener;

import com.lorvonia.asiamusic.player.gsywidget.KomsanVideoPlayer;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public class PlayerStateListener implements KomsanVideoPlayer.PlayerListener {
    public final VideoPlayerActivity activity;
    public PlayerStateListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

}
