package app.callback;

import android.content.Intent;

import c.k.c.h.k;
import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.g.l;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionProductDiscountActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

/**
 * Purchase callback for the promotion screen; the progress dialog is hidden on both outcomes.
 */
public class PromotionPurchaseCallback extends a {

    public final PromotionProductDiscountActivity activity;

    public PromotionPurchaseCallback(PromotionProductDiscountActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        activity.hideDialog();
        // Only k failures get a toast and the login screen. Any other failure just hides the
        // dialog, with no message.
        if (e instanceof k) {
            l.b(e.getMessage());
            Intent intent3 = new Intent(activity, LoginActivity.class).putExtra("need_finish", true);
            activity.startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onSucceed(Object data) {
        HttpData<CommodityBean> model = ((HttpData<CommodityBean>) data);
        activity.hideDialog();
        // getData() goes to the commodity dialog unchecked.
        PromotionProductDiscountActivity.showCommodityDialog(activity, model.getData());
    }
}
