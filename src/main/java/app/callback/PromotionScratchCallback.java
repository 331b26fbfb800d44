package app.callback;

import android.content.Intent;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class PromotionScratchCallback extends a {

    public final PromotionOnlyForYouActivity activity;

    public PromotionScratchCallback(PromotionOnlyForYouActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    /**
     * The progress dialog is hidden on every failure. Only a c.k.c.h.k failure shows its message
     * and opens LoginActivity, and super.onFail is never called.
     */
    @Override
    public void onFail(Exception e) {
        activity.hideDialog();
        if (e instanceof c.k.c.h.k) {
            String message = e.getMessage();
            c.k.g.l.b(message);
            new Intent(activity, LoginActivity.class).putExtra("need_finish", true);
            activity.startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        activity.hideDialog();
        PromotionOnlyForYouActivity.showCommodityDialog(activity, (CommodityBean) httpData.getData());
    }

}
