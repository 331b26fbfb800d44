package app.callback;

import c.m.a.a.e.d_2;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.RecommendActivity;

/**
 * Cancel handler for the RecommendActivity dialog. The activity argument is not kept.
 */
public class RecommendCancelListener implements BaseDialog.k {

    public RecommendCancelListener(RecommendActivity activity) {
    }

    @Override
    public void b(BaseDialog dialog) {
        d_2.f().i();
    }

}
