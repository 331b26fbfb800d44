package app.scratch.dialog;

import com.hjq.base.BaseDialog;

/**
 * Fired from confirmButton or actionText, before the dialog closes.
 */
public interface ScratchResultListener {
    /**
     * 点击按钮回调
     *
     * @param dialog           对话框对象
     */
    void onConfirm(BaseDialog dialog);
}
