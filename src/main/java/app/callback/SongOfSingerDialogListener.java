package app.callback;

import c.m.a.a.e.d_2;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

/**
 * The activity argument is not stored; the callback only calls d_2.f().j().
 */
public class SongOfSingerDialogListener implements BaseDialog.i_2 {

    public SongOfSingerDialogListener(SongOfSingerActivity activity) {
    }

    @Override
    public void a(BaseDialog dialog) {
        d_2.f().j();
    }

}
