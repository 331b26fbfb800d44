package app.callback;

import app.util.a;
import c.k.d.d_2;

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
        // Confirm only closes the screen; the contact list is reached through cancel.
        activity.finish();
    }

    @Override
    public void cancel() {
        // The agreement dialog is built from the stored contact_number only when d_2.h0 returns
        // false for it; otherwise init info is fetched.
        String contact = d_2.H(activity.getContext(), "contact_number");
        if (!d_2.h0(contact)) {
            ArrayList<String> arrayList = a.H(contact);
            SendSMSCodeActivity.showAgreementDialog(activity, arrayList);
        } else {
            SendSMSCodeActivity.fetchInitInfo(activity);
        }
    }
}
