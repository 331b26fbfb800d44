/*
 * Handles the scratch gift-purchase dialog of PromotionProductDiscountActivity, using the
 * commodity and code it was created with. Cancel sends a purchase with the commodity id, the code
 * and the commodity's scratch key. Confirm keeps the interface's default behaviour.
 */
package app.callback;

import app.scratch.dialog.BuyGiftListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.PromotionProductDiscountActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class ScratchConfirmDialogListener implements BuyGiftListener {

    public final PromotionProductDiscountActivity activity;
    public final CommodityBean commodity;
    public final String code;

    public ScratchConfirmDialogListener(PromotionProductDiscountActivity activity, CommodityBean commodity, String code) {
        this.activity = activity;
        this.commodity = commodity;
        this.code = code;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        PromotionProductDiscountActivity.purchase(activity, commodity.getId(), code, commodity.getScratch_key());
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        BuyGiftListener.super.onConfirm(dialog);
    }
}
