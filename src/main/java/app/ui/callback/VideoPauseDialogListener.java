package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.VideoFragment;

public class VideoPauseDialogListener implements BaseDialog.k {

     public VideoPauseDialogListener(VideoFragment fragment) {
    }

    /**
     * Makes the same static call whatever dialog is passed.
     */
    @Override
    public void b(BaseDialog baseDialog) {
               c.m.a.a.e.d_2.f().i();
    }
}
