package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment_Collection;

/**
 * Cancel callback for the dialog. Every cancel listener in this package makes this same call.
 */
public class MusicCollectionCancelListener implements BaseDialog.i_2 {
    public MusicCollectionCancelListener (MusicFragment_Collection fragment){
    }

    @Override
    public void a(BaseDialog baseDialog) {
        c.m.a.a.e.d_2.f().j();
    }
}
