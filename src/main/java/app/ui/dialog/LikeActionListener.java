/*
 * Callbacks RemoveLikeDialog fires, cancel or remove, just before it dismisses.
 */
package app.ui.dialog;

public interface LikeActionListener {
    void cancel();
    void remove();
}
