/*
 * Show listener for dialogs on LikedVideosActivity that hides the MusicWindowManager mini window.
 * LikedVideosCancelCallback is its dismiss-side counterpart, and neither class keeps state.
 */
package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.LikedVideosActivity;

public class LikedVideosDialogCallback implements BaseDialog.OnShowListener {
    public LikedVideosDialogCallback(LikedVideosActivity activity) {
    }

    @Override
    public void onShow(BaseDialog dialog) {
        // Pairs with LikedVideosCancelCallback, which shows the mini player again.
        MusicWindowManager.getInstance().onInvisible();
    }
}
