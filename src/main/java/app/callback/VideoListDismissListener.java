/*
 * Hides the music window through MusicWindowManager when a dialog on the video list screen is
 * shown; VideoListDialogListener shows it again on dismiss.
 */
package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.VideoListActivity;

public class VideoListDismissListener implements BaseDialog.OnShowListener {
    public VideoListDismissListener(VideoListActivity activity) {
    }

    @Override
    public void onShow(BaseDialog dialog) {
        MusicWindowManager.getInstance().onInvisible();
    }
}
