/*
 * Callbacks for the singer share dialog's collect request phases and its left and right share
 * actions, each given the dialog.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public interface ShareActionListener {
    void onStart(BaseDialog dialog);
    void onSucceed(BaseDialog dialog);
    void onEnd(BaseDialog dialog);

    void onCancel(BaseDialog dialog);
    void onRightAction(BaseDialog dialog);
    void onLeftAction(BaseDialog dialog);
}
