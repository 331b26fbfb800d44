/*
 * Hides the floating music window through MusicWindowManager when the dialog appears, and
 * RecommendConfirmListener makes it visible again.
 */
package app.callback;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.RecommendActivity;

public class RecommendCancelListener implements BaseDialog.OnShowListener {

    public RecommendCancelListener(RecommendActivity activity) {
    }

    @Override
    public void onShow(BaseDialog dialog) {
        MusicWindowManager.getInstance().onInvisible();
    }

}
