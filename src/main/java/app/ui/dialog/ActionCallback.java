package app.ui.dialog;

/**
 * Declares no methods. Holders cast it to their concrete type, as PayDialog's callback is cast to
 * ResponseWrapper.
 */
public interface ActionCallback<T> {
}
