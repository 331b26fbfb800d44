package app.ui.dialog;

/**
 * Listener of the registration dialog; only buy() is declared, empty unless a listener acts on it.
 */
public interface DialogCallback {

    default void buy() {
    }
}
