/*
 * When a dialog is shown, calls onInvisible on the shared music window manager; the constructor's
 * fragment argument is not kept.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.VideoFragment_Collection;
import com.music.player.lib.manager.MusicWindowManager;

public class VideoCollectionConfirmListener implements BaseDialog.OnShowListener {
    public VideoCollectionConfirmListener(VideoFragment_Collection fragment){
    }

    @Override
    public void onShow(BaseDialog baseDialog) {
        MusicWindowManager.getInstance().onInvisible();
    }
}
