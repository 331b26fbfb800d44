/*
 * Responds to the positive button of the contact dialog. A cached contact number is shown at once
 * in a list dialog, and when none is cached the activity loads init info instead.
 */
package app.callback;

import app.util2.AppUtils;

import app.ui.dialog.ConfirmListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;

import java.util.ArrayList;
import app.util.Helpers;

public class LoginContactDialogListener2 implements ConfirmListener {
    public final LoginInputPwdActivity activity;
    public LoginContactDialogListener2(LoginInputPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        String contact = AppUtils.getInitInfo(activity.getContext(), "contact_number");
        // An empty cached value counts as missing and leads to the reload instead of the list
        // dialog.
        if (!AppUtils.isEmpty(contact)) {
            ArrayList list = Helpers.singletonList(contact);
            LoginInputPwdActivity.showListDialog(activity, list);
        } else {
            LoginInputPwdActivity.loadInitInfo(activity);
        }
    }

    /**
     * The negative button has no effect.
     */
    @Override
    public void onNegative(BaseDialog dialog) { }
}
