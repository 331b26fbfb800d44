/*
 * Static holder for a confirm-click dispatch method taking listener and dialog.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * 确认弹窗辅助类
 */
public final class ConfirmDialogHelper {
    public static void dispatchClick(final ConfirmListener listener, final BaseDialog dialog) {
    }
}
