/*
 * Answers the contact dialog on BindPhoneActivity. Confirming shows the cached contact number as a
 * one-entry list, or requests init info when nothing is cached. Cancelling closes the activity.
 * BindPhoneInitCallback shows the same kind of list once the init info arrives.
 */
package app.callback;

import app.ui.dialog.ConfirmListener;
import app.util.Helpers;
import app.util2.AppUtils;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.BindPhoneActivity;

import java.util.ArrayList;

/**
 * Callback for contact dialog in BindPhoneActivity
 */
public class BindPhoneDialogCallback implements ConfirmListener {

    public final BindPhoneActivity activity;

    public BindPhoneDialogCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        // Reads the cached value under the key contact_number. An empty result sends the flow to
        // requestInitInfo instead of opening the list.
        String contactNumber = AppUtils.getInitInfo(activity.getContext(), "contact_number");
        if (!AppUtils.isEmpty(contactNumber)) {
            ArrayList<String> phones = Helpers.singletonList(contactNumber);
            BindPhoneActivity.showListDialog(activity, phones);
        } else {
            BindPhoneActivity.requestInitInfo(activity);
        }
    }

    @Override
    public void onNegative(BaseDialog dialog) {
        activity.finish();
    }
}
