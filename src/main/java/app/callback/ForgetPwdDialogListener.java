/*
 * Handles the dialog buttons on the forgotten password screen. The positive button shows the
 * stored contact number in a one-item list dialog, or asks the server for init info when none is
 * stored; the negative button closes the activity.
 */
package app.callback;

import app.util.Helpers;
import app.util2.AppUtils;

import app.ui.dialog.ConfirmListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.ForgetPwdActivity;

import java.util.ArrayList;

public class ForgetPwdDialogListener implements ConfirmListener {
    public final ForgetPwdActivity activity;

    public ForgetPwdDialogListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        String contact = AppUtils.getInitInfo(activity.getContext(), "contact_number");
        // An empty stored contact number sends control to requestInitInfo instead of showing a
        // list with an empty entry.
        if (!AppUtils.isEmpty(contact)) {
            ArrayList<String> arrayList = Helpers.singletonList(contact);
            ForgetPwdActivity.showListDialog(activity, arrayList);
        } else {
            ForgetPwdActivity.requestInitInfo(activity);
        }
    }

    @Override
    public void onNegative(BaseDialog dialog) {
        activity.finish();
    }
}
