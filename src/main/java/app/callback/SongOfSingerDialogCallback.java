package app.callback;

import media.player.DialogManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

public class SongOfSingerDialogCallback implements BaseDialog.k {
    public SongOfSingerDialogCallback(SongOfSingerActivity activity) {
    }

    @Override
    public void b(BaseDialog dialog) {
        // Resumes the app-wide DialogManager singleton, the same one the pause callbacks use.
        DialogManager.getInstance().resume();
    }
}
