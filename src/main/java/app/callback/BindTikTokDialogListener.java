package app.callback;

import app.ui.dialog.ConfirmDialogHelper;
import app.ui.dialog.ConfirmListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.BindTikTokActivity;

public class BindTikTokDialogListener implements ConfirmListener {

    public final BindTikTokActivity activity;

    public BindTikTokDialogListener(BindTikTokActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming is handed to ConfirmDialogHelper with this listener; cancelling calls
     * BindTikTokActivity.requestUnbind rather than only closing the dialog.
     */
    @Override
    public void onPositive(BaseDialog dialog) {
        ConfirmDialogHelper.dispatchClick(this, dialog);
    }

    @Override
    public void onNegative(BaseDialog dialog) {
        BindTikTokActivity.requestUnbind(activity);
    }

}
