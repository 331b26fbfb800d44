/*
 * Handles the confirm dialog on PhoneLoginActivity by showing the contact number saved from init
 * info. If no number is stored yet, the init info is fetched instead. The negative button does
 * nothing.
 */
package app.callback;

import app.ui.dialog.ConfirmListener;
import app.util2.AppUtils;
import app.util.Helpers;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import java.util.ArrayList;

public class PhoneLoginDialogListener implements ConfirmListener {

    public final PhoneLoginActivity activity;

    public PhoneLoginDialogListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        String phone = AppUtils.getInitInfo(activity.getContext(), "contact_number");
        // When a contact number is stored, it is wrapped in a one-item list because the list
        // dialog takes a list of entries.
        if(!AppUtils.isEmpty(phone)){
            ArrayList<String> contacts = Helpers.singletonList(phone);
            PhoneLoginActivity.showListDialog(activity, contacts);
        }else {

            // With no stored number, the activity reloads init info rather than showing an empty
            // list.
            PhoneLoginActivity.fetchInitInfo(activity);
        }

    }



    @Override
    public void onNegative(BaseDialog dialog) {

    }
}
