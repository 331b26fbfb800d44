package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.MusicListActivity;

/**
 * Shows the shared mini player again when the dialog goes; the activity argument is not kept.
 */
public class MusicListConfirmListener implements BaseDialog.OnDismissListener {

    public MusicListConfirmListener(MusicListActivity activity) {
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        MusicWindowManager manager = MusicWindowManager
                .getInstance();
        manager.onVisible();
    }
}
