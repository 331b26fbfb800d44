/*
 * Show listener for dialogs on SongOfSingerActivity that hides the MusicWindowManager mini window
 * each time a dialog appears. It keeps no state.
 */
package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

public class SongOfSingerDialogCallback implements BaseDialog.OnShowListener {
    public SongOfSingerDialogCallback(SongOfSingerActivity activity) {
    }

    @Override
    public void onShow(BaseDialog dialog) {
        // Hides the app-wide mini player while the dialog shows.
        MusicWindowManager.getInstance().onInvisible();
    }
}
