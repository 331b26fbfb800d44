package app.ui.dialog;

/**
 * Declares no methods. Holders cast it to their concrete type, as PayDialog's callback is cast to
 * WithdrawPayListener.
 */
public interface ActionCallback<T> {
}
