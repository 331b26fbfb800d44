/*
 * Bridges the ticket-buying dialog to the scratch fragment. The chosen payment type, the scratch
 * key captured at construction and the commodity's scratch key are handed to the fragment's
 * purchase method.
 */
package app.ui.callback;

import app.scratch.dialog.BuyTicketsListener;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class ScratchPayCallback implements BuyTicketsListener {
    public final ScratchFragment fragment;
    public final String scratchKey;
    public final CommodityBean commodity;

    public ScratchPayCallback(ScratchFragment fragment, String scratchKey, CommodityBean commodity) {
        this.fragment = fragment;
        this.scratchKey = scratchKey;
        this.commodity = commodity;
    }

    @Override
    public void onBuy(BaseDialog dialog, String payType) {
        fragment.buyCommodity(payType,scratchKey,commodity.getScratch_key());
    }
}
