/*
 * Callbacks TipsDialog makes, before dismissing, when confirm or cancel is tapped.
 */
package app.ui.dialog;

public interface TipsDialogListener {

    /** 点击确定按钮 */
    void confirm();

    /** 点击取消按钮 */
    void cancel();
}
