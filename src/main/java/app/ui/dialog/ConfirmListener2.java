/*
 * Single-method callback that CommonTipsDialog calls when its confirm button is tapped.
 */
package app.ui.dialog;

public interface ConfirmListener2 {

    void onConfirm();
}
