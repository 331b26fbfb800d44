package app.callback;

import app.ui.dialog.ConfirmListener;

import c.k.d.d_2;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;

import java.util.ArrayList;

public class Register1DialogListener implements ConfirmListener {

    public final Register1Activity activity;

    public Register1DialogListener(Register1Activity activity) {
        this.activity = activity;
    }

    /**
     * A number already stored under "contact_number" is shown directly; otherwise the activity
     * loads init info instead.
     */
    @Override
    public void onPositive(BaseDialog dialog) {
        String contactNumber = d_2.H(activity.getContext(), "contact_number");
        if (!d_2.h0(contactNumber)) {
            ArrayList<String> data = new ArrayList<>();
            data.add(contactNumber);
            Register1Activity.showPromotionList(activity, data);
        } else {
            Register1Activity.loadInitInfo(activity);
        }
    }

    /**
     * Declining finishes the activity.
     */
    @Override
    public void onNegative(BaseDialog dialog) {
        activity.finish();
    }

}
