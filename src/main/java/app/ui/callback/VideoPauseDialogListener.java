/*
 * When its dialog is shown, it calls onInvisible on the shared MusicWindowManager, the opposite of
 * the dismiss listener's onVisible; the fragment is not kept.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.VideoFragment;
import com.music.player.lib.manager.MusicWindowManager;

public class VideoPauseDialogListener implements BaseDialog.OnShowListener {

     public VideoPauseDialogListener(VideoFragment fragment) {
    }

    @Override
    public void onShow(BaseDialog baseDialog) {
               MusicWindowManager.getInstance().onInvisible();
    }
}
