package app.callback;

import com.player.lib.core.manager.PlaybackUtils;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.RankActivity;

public class RankDialogCancelListener implements BaseDialog.i_2 {

    /**
     * The activity argument is accepted but not kept; the callback only resumes playback.
     */
    public RankDialogCancelListener(final RankActivity activity) {

    }

    @Override
    public void a(BaseDialog dialog) {
        PlaybackUtils.getInstance().resume();
    }
}
