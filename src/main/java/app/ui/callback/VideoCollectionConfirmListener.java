package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.VideoFragment_Collection;

/**
 * Confirm callback for the dialog. Every confirm listener in this package makes this same call.
 */
public class VideoCollectionConfirmListener implements BaseDialog.k {
    public VideoCollectionConfirmListener(VideoFragment_Collection fragment){
    }

    @Override
    public void b(BaseDialog baseDialog) {
        c.m.a.a.e.d_2.f().i();
    }
}
