package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Receives the dialog when the right (confirm) or left (cancel) button is pressed.
 */
public interface OnDialogButtonListener {

    void onConfirm(BaseDialog dialog);
    void onCancel(BaseDialog dialog);
}
