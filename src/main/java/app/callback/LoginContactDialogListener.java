/*
 * Handles the confirm button of a LoginActivity dialog. If a contact number is cached, it shows
 * that number as a one-entry list; if not, it calls loadInitInfo. Cancelling does nothing.
 */
package app.callback;

import app.ui.dialog.ConfirmListener;

import app.util2.AppUtils;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;

import java.util.ArrayList;

public class LoginContactDialogListener implements ConfirmListener {

    public final LoginActivity activity;

    public LoginContactDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        String contactNumber = AppUtils.getInitInfo(activity.getContext(), "contact_number");
        // An empty cached contact_number leads to loadInitInfo instead of a list with a blank
        // entry.
        if (!AppUtils.isEmpty(contactNumber)) {
            ArrayList<String> data = new ArrayList<>();
            data.add(contactNumber);
            LoginActivity.showListDialog(activity, data);
        } else {
            LoginActivity.loadInitInfo(activity);
        }
    }

    @Override
    public void onNegative(BaseDialog dialog) {

    }

}
