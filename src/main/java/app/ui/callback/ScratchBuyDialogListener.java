/*
 * On the buy-gift dialog's onCancel event, it starts the scratch purchase through
 * MediaFragment.buyScratchCommodity, passing the item id, the key given at construction and the
 * item's own scratch key.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

import app.scratch.dialog.BuyGiftListener;

public class ScratchBuyDialogListener implements BuyGiftListener {
    public final MediaFragment fragment;
    public final CommodityBean commodity;
      public final String scratchKey;

    public ScratchBuyDialogListener(MediaFragment fragment, CommodityBean commodity, String scratchKey) {
        this.fragment = fragment;
        this.commodity = commodity;
        this.scratchKey = scratchKey;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        MediaFragment.buyScratchCommodity(fragment, commodity.getId() , scratchKey , commodity.getScratch_key());
    }


}
