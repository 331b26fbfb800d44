package app.scratch.dialog;

import com.hjq.base.BaseDialog;

/**
 * Builder calls these before closing the dialog from either button.
 */
public interface BuyGiftListener {

    void onConfirm(BaseDialog dialog);

    void onCancel(BaseDialog dialog);
}
