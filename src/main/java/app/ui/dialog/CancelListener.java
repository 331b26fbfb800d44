/*
 * Callback BottomShowPhoneDialog calls after its cancel label dismisses it.
 */
package app.ui.dialog;

public interface CancelListener {
    void onCancel();
}
