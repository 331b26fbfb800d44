package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.RankActivity;

public class RankDialogCancelListener implements BaseDialog.OnDismissListener {

    /**
     * The activity argument is accepted but not kept; the callback only shows the mini player again.
     */
    public RankDialogCancelListener(final RankActivity activity) {

    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        MusicWindowManager.getInstance().onVisible();
    }
}
