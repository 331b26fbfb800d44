package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.LikedVideosActivity;

public class LikedVideosCancelCallback implements BaseDialog.OnDismissListener {
    public LikedVideosCancelCallback(LikedVideosActivity activity) {
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        // Shows the mini player again once the dialog is gone;
        // LikedVideosDialogCallback hid it.
        MusicWindowManager.getInstance().onVisible();
    }
}
