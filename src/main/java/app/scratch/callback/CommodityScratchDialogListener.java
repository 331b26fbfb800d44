/*
 * Makes the same purchase as the confirm listener, but from the buy-tickets dialog's buy action.
 * The dialog's number argument is ignored; the item is read from the adapter at the stored
 * position.
 */
package app.scratch.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.scratch.activity.CommodityListActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

import app.scratch.dialog.BuyTicketsListener;

public class CommodityScratchDialogListener implements BuyTicketsListener {
    public final CommodityListActivity activity;
    public final int position;
    public final String sourceId;
    public CommodityScratchDialogListener(CommodityListActivity activity, int position, String id) {
        this.activity = activity;
        this.position = position;
        sourceId = id;
    }

    @Override
    public void onBuy(BaseDialog dialog, String number) {
        CommodityListActivity.buyCommodity(activity, ((CommodityBean) activity.commodityAdapter.getItem(position)).getId(), sourceId, ((CommodityBean) activity.commodityAdapter.getItem(position)).getScratch_key());
    }
}
