/*
 * Confirm button callbacks; onNegative is required, onPositive defaults to doing nothing.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public interface ConfirmListener {
    void onNegative(BaseDialog dialog);
    default void onPositive(BaseDialog dialog) {}
}
