package app.ui.dialog;

/**
 * Marker interface with no methods.
 */
public interface DialogCallback {

}
