package app.callback;

import c.m.a.a.e.d_2;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.RankActivity;

public class RankDialogListener implements BaseDialog.k {
    /**
     * The activity argument is ignored, so this listener keeps no reference to it.
     */
    public RankDialogListener(RankActivity activity) {
    }

    @Override
    public void b(BaseDialog dialog) {
        d_2.f().i();
    }
}
