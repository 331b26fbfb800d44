package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment;

/**
 * Confirm callback for the dialog. Every confirm listener in this package makes this same call.
 */
public class MusicConfirmListener implements BaseDialog.k {
    public MusicConfirmListener(MusicFragment fragment){
    }

    @Override
    public void b(BaseDialog baseDialog) {
        c.m.a.a.e.d_2.f().i();
    }
}
