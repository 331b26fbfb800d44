/*
 * Receives the confirm or cancel choice made in a dialog, together with that dialog.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public interface DialogButtonListener {
    void onConfirm(BaseDialog dialog);

    void onCancel(BaseDialog dialog);
}
