package app.callback;

import c.k.d.d_2;

import app.ui.dialog.ConfirmListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;

import java.util.ArrayList;

/**
 * The positive button shows the contact list. The negative button does nothing.
 */
public class LoginContactDialogListener2 implements ConfirmListener {
    public final LoginInputPwdActivity activity;
    public LoginContactDialogListener2(LoginInputPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        String contact = d_2.H(activity.getContext(), "contact_number");
        // Uses the stored contact number if d_2.h0 is false for it. Otherwise it loads init info
        // from the server.
        if (!d_2.h0(contact)) {
            ArrayList list = c.b.b.a.a.H(contact);
            LoginInputPwdActivity.showListDialog(activity, list);
        } else {
            LoginInputPwdActivity.loadInitInfo(activity);
        }
    }

    @Override
    public void onNegative(BaseDialog dialog) { }
}
