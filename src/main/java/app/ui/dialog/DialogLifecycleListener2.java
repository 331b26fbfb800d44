package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Request lifecycle hooks; each receives the dialog passed by the caller.
 */
public interface DialogLifecycleListener2 {

    void onRequestStart(BaseDialog dialog);

    void onRequestProgress(BaseDialog dialog);

    void onRequestEnd(BaseDialog dialog);

    void onRequestSucceed(BaseDialog dialog);

    void onRequestFailed(BaseDialog dialog);

    void onRequestCancelled(BaseDialog dialog);
}
