package app.player.listener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public class PlayerReleaseDialogListener implements BaseDialog.i_2 {
    public PlayerReleaseDialogListener(VideoPlayerActivity activity) {
    }
    /**
     * The activity argument is not stored; the callback uses no activity state.
     */
    @Override
    public void a(BaseDialog dialog) {
        c.m.a.a.e.d_2.f().j();
    }
}
