/*
 * Listens to the ticket-buying dialog for one commodity on PromotionOnlyForYouActivity. Buying
 * forwards the typed password, the stored key and the commodity's scratch key to buyCommodity.
 * Cancelling is passed to DialogUtils.notifyCancel.
 */
package app.callback;

import app.scratch.dialog.BuyTicketsListener;
import app.scratch.dialog.DialogUtils;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class PromotionScratchDialogListener implements BuyTicketsListener {

    public final PromotionOnlyForYouActivity activity;
    /**
     * key and commodity are fixed when the listener is built, so one listener serves exactly one
     * commodity.
     */
    public final String key;
    public final CommodityBean commodity;

    public PromotionScratchDialogListener(PromotionOnlyForYouActivity activity, String key, CommodityBean commodity) {
        this.activity = activity;
        this.key = key;
        this.commodity = commodity;
    }

    @Override
    public void onBuy(BaseDialog dialog, String password) {
        // The scratch key is read from the commodity only when the user buys, not at construction.
        PromotionOnlyForYouActivity.buyCommodity(activity, password, key, commodity.getScratch_key());
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogUtils.notifyCancel(this, dialog);
    }

}
