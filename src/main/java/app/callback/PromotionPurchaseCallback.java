/*
 * Handles a purchase request for PromotionProductDiscountActivity. Both outcomes first hide the
 * activity's loading dialog, and on success the returned commodity is shown in a commodity dialog.
 * On failure only a TokenException is acted on: its message is toasted and LoginActivity is
 * opened. Other errors get no message from this class.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.exception.TokenException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionProductDiscountActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class PromotionPurchaseCallback extends HttpCallback<HttpData<CommodityBean>> {

    public final PromotionProductDiscountActivity activity;

    public PromotionPurchaseCallback(PromotionProductDiscountActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        // This override does not call super, so the base failure handling does not run.
        activity.hideDialog();
        if (e instanceof TokenException) {
            ToastUtils.show(e.getMessage());
            Intent intent3 = new Intent(activity, LoginActivity.class).putExtra("need_finish", true);
            activity.startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onSucceed(HttpData<CommodityBean> model) {
        activity.hideDialog();
        PromotionProductDiscountActivity.showCommodityDialog(activity, model.getData());
    }
}
