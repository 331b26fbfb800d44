package app.callback;

import media.player.DialogManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.LikedVideosActivity;

public class LikedVideosDialogCallback implements BaseDialog.k {
    public LikedVideosDialogCallback(LikedVideosActivity activity) {
    }

    @Override
    public void b(BaseDialog dialog) {
        // Pairs with LikedVideosCancelCallback, which pauses this same DialogManager instance.
        DialogManager.getInstance().resume();
    }
}
