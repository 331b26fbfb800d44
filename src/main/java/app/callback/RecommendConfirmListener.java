package app.callback;

import c.m.a.a.e.d_2;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.RecommendActivity;

/**
 * Confirm handler for the RecommendActivity dialog. The activity argument is not kept.
 */
public class RecommendConfirmListener implements BaseDialog.i_2 {

    public RecommendConfirmListener(RecommendActivity activity) {
    }

    @Override
    public void a(BaseDialog dialog) {
        d_2.f().j();
    }
}
