package app.callback;

import player.manager.MusicTaskManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.MusicListActivity;

/**
 * Cancels the pending task on the shared MusicTaskManager; the activity argument is not kept.
 */
public class MusicListCancelListener implements BaseDialog.k {

    public MusicListCancelListener(MusicListActivity activity) {
    }

    @Override
    public void b(BaseDialog dialog) {
        MusicTaskManager manager = MusicTaskManager
                .getInstance();
        manager.cancel();
    }
}
