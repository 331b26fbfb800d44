/*
 * When its dialog is dismissed, it calls onVisible on the shared MusicWindowManager; the fragment
 * argument is not kept.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.VideoFragment;
import com.music.player.lib.manager.MusicWindowManager;

public class VideoCancelDialogListener implements BaseDialog.OnDismissListener {

     public VideoCancelDialogListener(VideoFragment fragment) {

    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        MusicWindowManager.getInstance().onVisible();
    }
}
