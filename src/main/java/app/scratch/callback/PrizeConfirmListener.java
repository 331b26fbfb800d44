/*
 * Confirm handler for the result dialog of claim type "1". It keeps the activity and the claim
 * payout, and on confirm asks ScratchActivity to load the ticket named by the payout's id.
 */
package app.scratch.callback;

import com.hjq.base.BaseDialog;
import app.scratch.dialog.ScratchResultListener;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.response.ClaimPayoutBean;

public class PrizeConfirmListener implements ScratchResultListener {

    public final ScratchActivity activity;
    public final ClaimPayoutBean bean;

    public PrizeConfirmListener(ScratchActivity scratchActivity, ClaimPayoutBean claimPayoutBean) {
        this.activity = scratchActivity;
        this.bean = claimPayoutBean;
    }

    @Override
    public void onConfirm(BaseDialog baseDialog) {
        ScratchActivity.loadTicket(activity, bean.getId());
    }
}
