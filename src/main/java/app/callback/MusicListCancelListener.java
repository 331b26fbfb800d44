package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.MusicListActivity;

/**
 * Hides the shared mini player while the dialog shows; the activity argument is not kept.
 */
public class MusicListCancelListener implements BaseDialog.OnShowListener {

    public MusicListCancelListener(MusicListActivity activity) {
    }

    @Override
    public void onShow(BaseDialog dialog) {
        MusicWindowManager manager = MusicWindowManager
                .getInstance();
        manager.onInvisible();
    }
}
