package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.DownloadFragment_Video;

/**
 * Cancel callback for the dialog. Every cancel listener in this package makes this same call.
 */
public class VideoCancelListener implements BaseDialog.i_2 {
    public VideoCancelListener(DownloadFragment_Video fragment){
    }

    @Override
    public void a(BaseDialog baseDialog) {
        c.m.a.a.e.d_2.f().j();
    }
}
