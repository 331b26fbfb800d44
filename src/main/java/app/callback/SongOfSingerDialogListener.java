package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

/**
 * The activity argument is not stored; the callback only calls MusicWindowManager.getInstance().onVisible().
 */
public class SongOfSingerDialogListener implements BaseDialog.OnDismissListener {

    public SongOfSingerDialogListener(SongOfSingerActivity activity) {
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        MusicWindowManager.getInstance().onVisible();
    }

}
