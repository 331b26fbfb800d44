/*
 * When a dialog is shown, calls onInvisible on the shared music window manager; the fragment
 * argument is not kept.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment;
import com.music.player.lib.manager.MusicWindowManager;

public class MusicConfirmListener implements BaseDialog.OnShowListener {
    public MusicConfirmListener(MusicFragment fragment){
    }

    @Override
    public void onShow(BaseDialog baseDialog) {
        MusicWindowManager.getInstance().onInvisible();
    }
}
