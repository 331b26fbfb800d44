package app.player.listener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public class VideoLoadingDialogListener implements BaseDialog.k {

    public VideoLoadingDialogListener(VideoPlayerActivity activity) {
    }

    /**
     * Makes the same static call whatever dialog is passed.
     */
    @Override
    public void b(BaseDialog baseDialog) {
        c.m.a.a.e.d_2.f().i();
    }
}
