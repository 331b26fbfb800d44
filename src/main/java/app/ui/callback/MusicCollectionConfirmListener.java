package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment_Collection;

public class MusicCollectionConfirmListener implements BaseDialog.k {
    public MusicCollectionConfirmListener(MusicFragment_Collection fragment){
    }

    @Override
    public void b(BaseDialog baseDialog) {
        c.m.a.a.e.d_2.f().i();
    }
}
