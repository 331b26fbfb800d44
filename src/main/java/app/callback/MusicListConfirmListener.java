package app.callback;

import player.manager.MusicTaskManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.MusicListActivity;

/**
 * Confirms the pending task on the shared MusicTaskManager; the activity argument is not kept.
 */
public class MusicListConfirmListener implements BaseDialog.i_2 {

    public MusicListConfirmListener(MusicListActivity activity) {
    }

    @Override
    public void a(BaseDialog dialog) {
        MusicTaskManager manager = MusicTaskManager
                .getInstance();
        manager.confirm();
    }
}
