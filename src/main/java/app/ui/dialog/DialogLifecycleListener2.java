package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Request lifecycle hooks; each receives the dialog passed by the caller.
 */
public interface DialogLifecycleListener2 {

    void onStart(BaseDialog dialog);

    void onCancel(BaseDialog dialog);

    void onEnd(BaseDialog dialog);

    void onSucceed(BaseDialog dialog);

    void onDismiss(BaseDialog dialog);

    // Video menus have no play-later action and leave this empty.
    default void onRetry(BaseDialog dialog) {
    }
}
