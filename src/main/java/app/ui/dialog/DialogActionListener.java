/*
 * Actions ConfirmDialog reports: onConfirm for its confirm label, close for its close label.
 */
package app.ui.dialog;

public interface DialogActionListener {
    void onConfirm();
    void close();

}
