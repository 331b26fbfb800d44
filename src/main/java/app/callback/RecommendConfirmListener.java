/*
 * Makes the floating music window visible again when the dialog is dismissed, reversing
 * RecommendCancelListener's hiding on show.
 */
package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.RecommendActivity;

public class RecommendConfirmListener implements BaseDialog.OnDismissListener {

    public RecommendConfirmListener(RecommendActivity activity) {
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        MusicWindowManager.getInstance().onVisible();
    }
}
