/*
 * Confirm-dialog callback for the account security screen: confirming opens the phone-binding
 * screen with its flag set to true, and the negative button does nothing.
 */
package app.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.AccountSecurityActivity;
import com.lorvonia.asiamusic.ui.activity.BindPhoneActivity;
import app.ui.dialog.ConfirmListener;

public class AccountSecurityBindPhoneListener implements ConfirmListener {

    public final AccountSecurityActivity activity;

    public AccountSecurityBindPhoneListener(final AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        BindPhoneActivity.start(activity, true);
    }

    @Override
    public void onNegative(BaseDialog dialog) {

    }
}
