/*
 * Handles the buttons of a dialog in ChangePhoneNumberActivity. Confirming shows a list dialog
 * with the cached contact number, or requests init info from the server when no number is cached.
 * Declining finishes the activity.
 */
package app.callback;

import app.util.Helpers;
import app.util2.AppUtils;

import app.ui.dialog.ConfirmListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNumberActivity;

import java.util.ArrayList;

public class ChangePhoneDialogListener implements ConfirmListener {

    public final ChangePhoneNumberActivity activity;

    public ChangePhoneDialogListener(ChangePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        String contactNumber = AppUtils.getInitInfo(activity.getContext(), "contact_number");
        if (!AppUtils.isEmpty(contactNumber)) {
            // The list dialog takes a list, so the single number is wrapped in a one-item list.
            ArrayList phoneS = Helpers.singletonList(contactNumber);
            ChangePhoneNumberActivity.showListDialog(activity, phoneS);
        } else
            ChangePhoneNumberActivity.requestInitInfo(activity);
    }

    @Override
    public void onNegative(BaseDialog dialog) {
        activity.finish();
    }
}
