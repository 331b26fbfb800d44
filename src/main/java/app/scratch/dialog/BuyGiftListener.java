/*
 * Declares two dialog callbacks with empty defaults, so implementers override only the ones they
 * need.
 */
package app.scratch.dialog;

import com.hjq.base.BaseDialog;

public interface BuyGiftListener {

    default void onConfirm(BaseDialog dialog) {
    }

    default void onCancel(BaseDialog dialog) {
    }
}
