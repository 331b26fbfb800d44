package app.callback;

import media.player.DialogManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.LikedVideosActivity;

public class LikedVideosCancelCallback implements BaseDialog.i_2 {
    public LikedVideosCancelCallback(LikedVideosActivity activity) {
    }

    @Override
    public void a(BaseDialog dialog) {
        // Pauses the shared DialogManager, and LikedVideosDialogCallback resumes the same
        // instance.
        DialogManager.getInstance().pause();
    }
}
