/*
 * A DialogListener that declares no methods of its own, so the interface's defaults handle every
 * event; it only holds the activity.
 */
package app.player.listener;

import app.ui.dialog.DialogListener;

import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public class VideoPlayerUiListener implements DialogListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerUiListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
}
