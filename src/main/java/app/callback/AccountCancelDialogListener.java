/*
 * Reacts to the two buttons of a confirm dialog on the cancel-verify screen: the positive button
 * acts on the stored result code, and the negative button closes the screen.
 */
package app.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.AccountCancelVerifyPwdActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

import app.ui.dialog.ConfirmListener;

public class AccountCancelDialogListener implements ConfirmListener {

    public final AccountCancelVerifyPwdActivity activity;
    /**
     * Result code the dialog was shown for; any value other than CODE_2025, CODE_2026 or CODE_2028
     * makes the positive button do nothing.
     */
    public final String action;

    public AccountCancelDialogListener(AccountCancelVerifyPwdActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        if (ResultCode.CODE_2025.equals(action)) {
            WebviewActivity.openTopupOrWithdraw(activity.getActivity(), false, true);
        } else if (ResultCode.CODE_2026.equals(action)) {
            AccountCancelVerifyPwdActivity.requestGameUrl(activity);
        } else if (ResultCode.CODE_2028.equals(action)) {
            AccountCancelVerifyPwdActivity.confirmCancel(activity, "1");
        }
    }

    @Override
    public void onNegative(BaseDialog dialog) {
        activity.finish();
    }
}
