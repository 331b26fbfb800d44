/*
 * Callback PromotionDialog runs on a confirm tap, before dismissing.
 */
package app.ui.dialog;

public interface PromotionListener {
    void onAction();
}
