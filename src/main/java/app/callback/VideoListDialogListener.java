/*
 * Shows the music window again through MusicWindowManager when a dialog on the video list screen
 * is dismissed, pairing with VideoListDismissListener, which hides it on show.
 */
package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.VideoListActivity;

public class VideoListDialogListener implements BaseDialog.OnDismissListener {
    public VideoListDialogListener(VideoListActivity activity) {
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        MusicWindowManager.getInstance().onVisible();
    }
}
