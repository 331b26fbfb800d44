/*
 * Reacts to the buy-gift dialog on the scratch screen. Confirm only makes the action button
 * clickable again, while cancel starts a purchase of the commodity fixed at construction.
 */
package app.scratch.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

import app.scratch.dialog.BuyGiftListener;

public class CommodityDialogListener implements BuyGiftListener {
    public final ScratchActivity activity;
    public final CommodityBean commodity;

    public CommodityDialogListener(ScratchActivity activity, CommodityBean commodity) {
        this.activity = activity;
        this.commodity = commodity;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        activity.actionButton.setClickable(true);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        ScratchActivity.buyCommodity(activity, commodity.getId());
    }
}
