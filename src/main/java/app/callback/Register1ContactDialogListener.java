/*
 * Handles the confirm dialog on Register1Activity by showing the contact number saved from init
 * info as a promotion list. If no number is stored yet, the init info is loaded instead. The
 * negative button does nothing.
 */
package app.callback;

import app.ui.dialog.ConfirmListener;
import app.util2.AppUtils;
import app.util.Helpers;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;

import java.util.ArrayList;

public class Register1ContactDialogListener implements ConfirmListener {

    public final Register1Activity activity;

    public Register1ContactDialogListener(Register1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        String phone = AppUtils.getInitInfo(activity.getContext(), "contact_number");
        // When a contact number is stored, it is wrapped in a one-item list because
        // showPromotionList takes a list.
        if(!AppUtils.isEmpty(phone)){
            ArrayList<String> contacts = Helpers.singletonList(phone);
            Register1Activity.showPromotionList(activity, contacts);
        }else {

            // With no stored number, loadInitInfo is called instead so an empty list is never
            // shown.
            Register1Activity.loadInitInfo(activity);
        }

    }


    @Override
    public void onNegative(BaseDialog dialog) {

    }
}
