/*
 * Confirm handler for the claim type "2" result dialog. Confirming requests commodity info again
 * for the activity's current commodityId, an action the dialog labels as scratching again.
 */
package app.scratch.callback;

import com.hjq.base.BaseDialog;
import app.scratch.dialog.ScratchResultListener;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;

public class RetryDialogListener implements ScratchResultListener {
    public final ScratchActivity activity;

    public RetryDialogListener(ScratchActivity scratchActivity) {
        this.activity = scratchActivity;
    }

    @Override
    public void onConfirm(BaseDialog baseDialog) {
        this.activity.requestCommodityInfo(this.activity.commodityId);
    }
}
