/*
 * Provides a static notifier for a BuyGiftListener and a dialog, whose body does nothing.
 */
package app.scratch.dialog;

import com.hjq.base.BaseDialog;

public final class DialogActions {

    public static void notifyDialog(BuyGiftListener listener, BaseDialog dialog) {
    }
}
