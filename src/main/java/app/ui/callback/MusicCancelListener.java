/*
 * When a dialog is dismissed, calls onVisible on the shared music window manager; the fragment
 * argument is not kept.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment;
import com.music.player.lib.manager.MusicWindowManager;

public class MusicCancelListener implements BaseDialog.OnDismissListener {
    public MusicCancelListener(MusicFragment fragment){
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        MusicWindowManager.getInstance().onVisible();
    }
}
