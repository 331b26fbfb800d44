/*
 * Single callback ImageDialog runs when its action button is tapped.
 */
package app.ui.dialog;

public interface ImageDialogListener {
    void onAction();
}
