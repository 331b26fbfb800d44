/*
 * Handles the contact confirmation dialog on the profile screen. On confirm, a stored contact
 * number is shown in a list dialog; if none is stored, the fragment is asked to request the init
 * info instead. Declining does nothing.
 */
package app.ui.callback;

import app.ui.dialog.ConfirmListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.fragment.MeFragment;

import java.util.ArrayList;

import app.util2.AppUtils;

public class ContactDialogListener implements ConfirmListener {
    public final MeFragment fragment;
    public ContactDialogListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(BaseDialog baseDialog) {
        String whatsupPrefs = AppUtils.getInitInfo(fragment.getContext(), "contact_number");
        if(!AppUtils.isEmpty(whatsupPrefs)){
            final ArrayList<String> numbers = new ArrayList<>();
            numbers.add(whatsupPrefs);
            // The dialog receives a list with exactly one entry, the stored number.
            MeFragment.showListDialog(fragment, numbers);
        } else {
            MeFragment.requestInitInfo(fragment);
        }
    }

    @Override
    public void onNegative(BaseDialog baseDialog) {

    }
}
