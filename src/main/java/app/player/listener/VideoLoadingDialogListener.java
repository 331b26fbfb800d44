/*
 * When its dialog is shown, it calls onInvisible on the shared MusicWindowManager; the activity
 * argument is not kept.
 */
package app.player.listener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.music.player.lib.manager.MusicWindowManager;

public class VideoLoadingDialogListener implements BaseDialog.OnShowListener {

    public VideoLoadingDialogListener(VideoPlayerActivity activity) {
    }

    @Override
    public void onShow(BaseDialog baseDialog) {
        MusicWindowManager.getInstance().onInvisible();
    }
}
