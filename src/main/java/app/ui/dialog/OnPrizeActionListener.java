/*
 * Called by PrizeActionDialog when its action button is tapped, before the dialog closes.
 */
package app.ui.dialog;

public interface OnPrizeActionListener {

    void onAction();
}
