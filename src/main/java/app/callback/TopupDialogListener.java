/*
 * When the top-up result dialog is dismissed, asks ActivityStack to finish TopupActivity and
 * Topup_PayGoActivity, then finishes the owner's Topup_WingActivity.
 */
package app.callback;

import app.manager.ActivityStack;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.TopupActivity;
import com.lorvonia.asiamusic.ui.activity.Topup_PayGoActivity;

public class TopupDialogListener implements BaseDialog.OnDismissListener {

    public final TopupResultCallback owner;

    public TopupDialogListener(TopupResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        ActivityStack.getInstance().finishAllActivities(TopupActivity.class, Topup_PayGoActivity.class);
        owner.activity.finish();
    }
}
