/*
 * Runs the action of a promotion image dialog on the scratch screen, choosing a destination by the
 * promotion's location code. Codes "1", "3" and "4" open a screen at once. Code "2" first fetches
 * commodity details for the product in location_info and opens the ticket screen only once that
 * request succeeds. Any other code only writes the flag.
 */
package app.ui.callback;

import app.ui.dialog.ImageDialogListener;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.BaseRequest;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.base.BaseActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.request.GetCommodityInfoApi;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class ScratchPromotionAction implements ImageDialogListener {
    public final ScratchFragment fragment;
    public final PromotionInfoBean promotion;

    public ScratchPromotionAction(ScratchFragment fragment, PromotionInfoBean promotion) {
        this.fragment = fragment;
        this.promotion = promotion;
    }

    @Override
    public void onAction() {
        // Remember that the user left the promotion dialog for the target page
        AppUtils.putLocalBoolean(fragment.mActivity, "other_dialog_enter_activity", true);
        if ("1".equals(promotion.getLocation())) {
            fragment.startActivity(Register1Activity.class);
        } else if ("2".equals(promotion.getLocation())) {
            BaseActivity activity = fragment.mActivity;
            // The request is held as a BaseRequest to set its api, then cast back to PostRequest
            // to send it.
            BaseRequest<PostRequest> request = new PostRequest(activity);
            request.api(new GetCommodityInfoApi().setProduct_id(promotion.getLocation_info()));
            ((PostRequest) request).request(new HttpCallback<HttpData<CommodityBean>>(fragment) {

                @Override
                public void onSucceed(HttpData<CommodityBean> data) {
                    CommodityBean commodity = data.getData();
                    // The product id comes from location_info, while the commodity id, type and
                    // scratch key come from the response.
                    ScratchActivity.startTicketByKey(fragment.mActivity, promotion.getLocation_info(), commodity.getId(), commodity.getType(), commodity.getScratch_key());
                }


                @Override
                public void onFail(Exception e) {
                    // Adds nothing to the base failure handling; no screen opens when the request
                    // fails.
                    super.onFail(e);
                }
            });
        } else if ("3".equals(promotion.getLocation())) {
            WebviewActivity.openTopupOrWithdraw(fragment.mActivity, true, false);
        } else if ("4".equals(promotion.getLocation())) {
            WebviewActivity.start(fragment.mActivity, promotion.getLocation_info());
        }
    }
}
