/*
 * Connects the scratch gift dialog to a purchase. Its onCancel callback calls buyCommodity with
 * the commodity's id, the source key captured at construction and the commodity's scratch key.
 */
package app.callback;

import app.scratch.dialog.BuyGiftListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class ScratchPurchaseDialogListener implements BuyGiftListener {
    public final PromotionOnlyForYouActivity activity;
    public final CommodityBean commodity;
    public final String sourceKey;
    public ScratchPurchaseDialogListener(PromotionOnlyForYouActivity activity,
                                 CommodityBean commodity, String sourceKey) {
        this.activity = activity;
        this.commodity = commodity;
        this.sourceKey = sourceKey;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        // All three values are captured when the listener is built, so each listener belongs to
        // one commodity and one source key.
        PromotionOnlyForYouActivity.buyCommodity(activity, commodity.getId(), sourceKey, commodity.getScratch_key());
    }
}
