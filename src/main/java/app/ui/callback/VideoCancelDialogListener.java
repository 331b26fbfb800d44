package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.VideoFragment;

public class VideoCancelDialogListener implements BaseDialog.i_2 {

     public VideoCancelDialogListener(VideoFragment fragment) {

    }

    /**
     * Makes the same static call whatever dialog is passed.
     */
    @Override
    public void a(BaseDialog baseDialog) {
        c.m.a.a.e.d_2.f().j();
    }
}
