/*
 * Handles the scratch ticket-input dialog of PromotionProductDiscountActivity. Buying sends a
 * purchase with the ticket typed into the dialog, in the slot where the other listener passes a
 * commodity id, plus the stored code and the commodity's scratch key. Cancel keeps the interface's
 * default behaviour.
 */
package app.callback;

import app.scratch.dialog.BuyTicketsListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.PromotionProductDiscountActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class ScratchInputDialogListener implements BuyTicketsListener {

    public final PromotionProductDiscountActivity activity;
    public final String code;
    public final CommodityBean commodity;

    public ScratchInputDialogListener(PromotionProductDiscountActivity activity, String code, CommodityBean commodity) {
        this.activity = activity;
        this.code = code;
        this.commodity = commodity;
    }

    @Override
    public void onBuy(BaseDialog dialog, String ticket) {
        PromotionProductDiscountActivity.purchase(activity, ticket, code, commodity.getScratch_key());
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        BuyTicketsListener.super.onCancel(dialog);
    }
}
