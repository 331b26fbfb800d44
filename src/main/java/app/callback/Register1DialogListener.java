/*
 * Handles the confirm dialog of Register1Activity. Confirming shows the cached contact number as a
 * one-entry promotion list, or calls loadInitInfo when none is cached. Cancelling finishes the
 * activity.
 */
package app.callback;

import app.ui.dialog.ConfirmListener;

import app.util2.AppUtils;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;

import java.util.ArrayList;

public class Register1DialogListener implements ConfirmListener {

    public final Register1Activity activity;

    public Register1DialogListener(Register1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        String contactNumber = AppUtils.getInitInfo(activity.getContext(), "contact_number");
        if (!AppUtils.isEmpty(contactNumber)) {
            ArrayList<String> data = new ArrayList<>();
            data.add(contactNumber);
            Register1Activity.showPromotionList(activity, data);
        } else {
            Register1Activity.loadInitInfo(activity);
        }
    }

    @Override
    public void onNegative(BaseDialog dialog) {
        // Unlike LoginContactDialogListener, cancelling here closes the whole Register1Activity
        // screen.
        activity.finish();
    }

}
