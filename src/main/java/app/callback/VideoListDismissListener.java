package app.callback;

import c.m.a.a.e.d_2;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.VideoListActivity;

public class VideoListDismissListener implements BaseDialog.k {
    /**
     * The activity argument is ignored, so this listener keeps no reference to it.
     */
    public VideoListDismissListener(VideoListActivity activity) {
    }

    @Override
    public void b(BaseDialog dialog) {
        d_2.f().i();
    }
}
