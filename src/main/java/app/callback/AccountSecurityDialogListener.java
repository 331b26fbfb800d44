/*
 * Confirm-dialog callback whose positive action depends on the result code it was built with. The
 * code is compared against three known constants, and the match picks one follow-up step on the
 * account security screen.
 */
package app.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.AccountSecurityActivity;
import app.ui.dialog.ConfirmListener;

public class AccountSecurityDialogListener implements ConfirmListener {

    public final AccountSecurityActivity activity;
    public final String resultCode;

    public AccountSecurityDialogListener(final AccountSecurityActivity activity, final String reCode) {
        this.activity = activity;
        this.resultCode = reCode;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        // Each code is compared with the constant on the left, so a null resultCode falls through
        // every branch. A null or unmatched code makes confirming do nothing.
        if (ResultCode.CODE_2025.equals(this.resultCode)) {
            AccountSecurityActivity.showCancelConfirm(activity);
        } else if (ResultCode.CODE_2026.equals(this.resultCode)) {
            AccountSecurityActivity.requestGameUrl(activity);
        } else if (ResultCode.CODE_2028.equals(this.resultCode)) {
            AccountSecurityActivity.requestAccountCancel(activity, "1");
        }
    }

    @Override
    public void onNegative(BaseDialog dialog) {

    }
}
