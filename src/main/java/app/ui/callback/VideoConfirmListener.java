/*
 * When a dialog is shown, calls onInvisible on the shared music window manager; the fragment
 * argument is not kept.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.DownloadFragment_Video;
import com.music.player.lib.manager.MusicWindowManager;

public class VideoConfirmListener implements BaseDialog.OnShowListener {
    public VideoConfirmListener(DownloadFragment_Video fragment){
    }

    @Override
    public void onShow(BaseDialog baseDialog) {
        MusicWindowManager.getInstance().onInvisible();
    }
}
