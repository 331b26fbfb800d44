package app.callback;

import c.m.a.a.e.d_2;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.VideoListActivity;

public class VideoListDialogListener implements BaseDialog.i_2 {
    /**
     * The activity argument is ignored, so this listener keeps no reference to it.
     */
    public VideoListDialogListener(VideoListActivity activity) {
    }

    @Override
    public void a(BaseDialog dialog) {
        d_2.f().j();
    }
}
