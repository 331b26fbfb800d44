/*
 * Callback the hotline dialog runs when its cancel text is tapped, just before it dismisses.
 */
package app.ui.dialog;

/**
 * DESC：热线取消操作
 */
public interface CancelAction {
    void cancel();
}
