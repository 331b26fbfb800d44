/*
 * Wires the buy-tickets dialog on the scratch screen: cancel makes the action button clickable
 * again, and buy hands the dialog's number to the activity's commodity purchase.
 */
package app.scratch.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;

import app.scratch.dialog.BuyTicketsListener;

public class ScratchDialogListener implements BuyTicketsListener {
    public final ScratchActivity activity;
    public ScratchDialogListener(ScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        activity.actionButton.setClickable(true);
    }

    @Override
    public void onBuy(BaseDialog dialog, String number) {
        ScratchActivity.buyCommodity(activity, number);
    }
}
