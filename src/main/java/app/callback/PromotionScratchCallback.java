/*
 * Handles the commodity request from PromotionOnlyForYouActivity. Both outcomes hide the
 * activity's loading dialog first. Success opens the commodity dialog with the returned
 * CommodityBean. A token failure shows its message and opens LoginActivity.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;
import com.hjq.http.exception.TokenException;

public class PromotionScratchCallback extends HttpCallback<HttpData<CommodityBean>> {

    public final PromotionOnlyForYouActivity activity;

    public PromotionScratchCallback(PromotionOnlyForYouActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        activity.hideDialog();
        // Only a TokenException produces a message here. super.onFail is not called, so other
        // exceptions get no default handling.
        if (e instanceof TokenException) {
            String message = e.getMessage();
            com.hjq.toast.ToastUtils.show(message);
            new Intent(activity, LoginActivity.class).putExtra("need_finish", true);
            activity.startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onSucceed(HttpData<CommodityBean> data) {
        HttpData httpData = (HttpData) data;
        activity.hideDialog();
        // The payload is cast to CommodityBean and passed as the commodity shown in the dialog.
        PromotionOnlyForYouActivity.showCommodityDialog(activity, (CommodityBean) httpData.getData());
    }

}
