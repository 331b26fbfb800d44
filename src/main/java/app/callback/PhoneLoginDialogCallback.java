/*
 * Answers the contact dialog on PhoneLoginActivity in the same way BindPhoneDialogCallback does
 * for binding. Confirming shows the cached contact number as a one-entry list, or fetches init
 * info when none is cached. Cancelling finishes the activity.
 */
package app.callback;

import app.ui.dialog.ConfirmListener;
import app.util.Helpers;
import app.util2.AppUtils;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import java.util.ArrayList;

/**
 * Dialog callback for contact info on PhoneLoginActivity
 */
public class PhoneLoginDialogCallback implements ConfirmListener {

    public final PhoneLoginActivity activity;

    public PhoneLoginDialogCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        // An empty value under contact_number sends the flow to fetchInitInfo.
        String phone = AppUtils.getInitInfo(activity.getContext(), "contact_number");
        if (!AppUtils.isEmpty(phone)) {
            ArrayList<String> phones = Helpers.singletonList(phone);
            PhoneLoginActivity.showListDialog(activity, phones);
        } else {
            PhoneLoginActivity.fetchInitInfo(activity);
        }
    }

    @Override
    public void onNegative(BaseDialog dialog) {
        activity.finish();
    }
}
