package app.scratch.dialog;

import com.hjq.base.BaseDialog;

/**
 * Callbacks from BuyTicketsDialog. Each fires before the dialog's dismissIfAutoDismiss and
 * receives the dialog.
 */
public interface BuyTicketsListener {
    /**
     * Fired from the action_cancel click branch.
     */
    default void onCancel(BaseDialog dialog) {
    }

    /**
     * 点击按钮回调
     *
     * @param dialog           对话框对象
     * @param id               点击购买的Item的ID
     */
    void onBuy(BaseDialog dialog, String id);
}
