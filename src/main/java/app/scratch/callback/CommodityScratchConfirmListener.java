/*
 * On the commodity screen, cancelling the buy-gift dialog buys the adapter item at the stored
 * position, passing its id, the stored source id and the item's scratch key.
 */
package app.scratch.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.scratch.activity.CommodityListActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

import app.scratch.dialog.BuyGiftListener;

public class CommodityScratchConfirmListener implements BuyGiftListener {
    public final CommodityListActivity activity;
    public final int position;
    public final String sourceId;

    public CommodityScratchConfirmListener(CommodityListActivity activity, int position, String sourceId) {
        this.activity = activity;
        this.position = position;
        this.sourceId = sourceId;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        // The item is read when the dialog closes, so position must still point to the intended
        // commodity if the adapter changed meanwhile.
        CommodityListActivity.buyCommodity(activity, ((CommodityBean) activity.commodityAdapter.getItem(position)).getId(), sourceId, ((CommodityBean) activity.commodityAdapter.getItem(position)).getScratch_key());
    }
}
