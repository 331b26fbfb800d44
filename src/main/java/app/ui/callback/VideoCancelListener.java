/*
 * When a dialog is dismissed, calls onVisible on the shared music window manager; the
 * constructor's fragment argument is not kept.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.DownloadFragment_Video;
import com.music.player.lib.manager.MusicWindowManager;

public class VideoCancelListener implements BaseDialog.OnDismissListener {
    public VideoCancelListener(DownloadFragment_Video fragment){
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        MusicWindowManager.getInstance().onVisible();
    }
}
