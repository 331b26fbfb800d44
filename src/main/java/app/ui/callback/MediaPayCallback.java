/*
 * Bridges the ticket-buying dialog to the media fragment. When a payment type is picked, the
 * purchase starts with that type, the scratch key captured at construction and the commodity's own
 * scratch key.
 */
package app.ui.callback;

import app.scratch.dialog.BuyTicketsListener;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class MediaPayCallback implements BuyTicketsListener {
    public final MediaFragment fragment;
    public final String scratchKey;
    public final CommodityBean commodity;

    public MediaPayCallback(MediaFragment fragment, String scratchKey, CommodityBean commodity) {
        this.fragment = fragment;
        this.scratchKey = scratchKey;
        this.commodity = commodity;
    }

    @Override
    public void onBuy(BaseDialog dialog, String payType) {
        MediaFragment.buyScratchCommodity(fragment, payType,scratchKey,commodity.getScratch_key());

    }
}
