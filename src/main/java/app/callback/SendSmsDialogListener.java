/*
 * Handles the tips dialog on the SMS code screen: confirm closes the activity, and cancel shows
 * the stored contact number in a one-item list, or fetches init info when none is stored.
 */
package app.callback;

import app.util.Helpers;
import app.util2.AppUtils;

import app.ui.dialog.TipsDialogListener;

import com.lorvonia.asiamusic.ui.activity.SendSMSCodeActivity;

import java.util.ArrayList;

public class SendSmsDialogListener implements TipsDialogListener {
    public final SendSMSCodeActivity activity;

    public SendSmsDialogListener(SendSMSCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        activity.finish();
    }

    @Override
    public void cancel() {
        String contact = AppUtils.getInitInfo(activity.getContext(), "contact_number");
        // An empty stored number leads to fetchInitInfo instead of a dialog with an empty entry.
        if (!AppUtils.isEmpty(contact)) {
            ArrayList<String> arrayList = Helpers.singletonList(contact);
            SendSMSCodeActivity.showAgreementDialog(activity, arrayList);
        } else {
            SendSMSCodeActivity.fetchInitInfo(activity);
        }
    }
}
