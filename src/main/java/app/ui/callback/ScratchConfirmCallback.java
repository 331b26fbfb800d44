/*
 * Connects the gift dialog's cancel callback to a purchase on the scratch fragment, passing the
 * commodity's id, the scratch key captured at construction and the commodity's own scratch key.
 */
package app.ui.callback;

import app.scratch.dialog.BuyGiftListener;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class ScratchConfirmCallback implements BuyGiftListener {
    public final ScratchFragment fragment;
    public final CommodityBean commodity;
    public final String scratchKey;

    public ScratchConfirmCallback(ScratchFragment fragment, CommodityBean commodity, String scratchKey) {
        this.fragment = fragment;
        this.commodity = commodity;
        this.scratchKey = scratchKey;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        // The commodity id fills the first argument, where ScratchPayCallback passes the payment
        // type.
        fragment.buyCommodity(commodity.getId(), scratchKey, commodity.getScratch_key());
    }
}
