/*
 * Handles the two buttons of a confirm dialog on the Facebook binding screen: the negative button
 * runs the activity's static unbindFacebook, and the positive button goes to
 * ConfirmDialogHelper.dispatchClick with this listener.
 */
package app.callback;

import app.ui.dialog.ConfirmDialogHelper;
import app.ui.dialog.ConfirmListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.BindFBActivity;

public class BindFbDialogListener implements ConfirmListener {
    public final BindFBActivity activity;

    public BindFbDialogListener(BindFBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(BaseDialog dialog) {
        BindFBActivity.unbindFacebook(activity);
    }

    @Override
    public void onPositive(BaseDialog dialog) {
        ConfirmDialogHelper.dispatchClick(this, dialog);
    }
}
