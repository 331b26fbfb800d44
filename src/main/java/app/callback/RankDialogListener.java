/*
 * Hides the music window through MusicWindowManager when a dialog on the rank screen is shown; the
 * activity argument is not kept.
 */
package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.RankActivity;

public class RankDialogListener implements BaseDialog.OnShowListener {
    public RankDialogListener(RankActivity activity) {
    }

    @Override
    public void onShow(BaseDialog dialog) {
        MusicWindowManager.getInstance().onInvisible();
    }
}
