/*
 * When its dialog is dismissed, asks the music window manager singleton to show its window again;
 * the activity passed to the constructor is not kept.
 */
package app.player.listener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.music.player.lib.manager.MusicWindowManager;

public class PlayerReleaseDialogListener implements BaseDialog.OnDismissListener {
    public PlayerReleaseDialogListener(VideoPlayerActivity activity) {
    }
    @Override
    public void onDismiss(BaseDialog dialog) {
        MusicWindowManager.getInstance().onVisible();
    }
}
