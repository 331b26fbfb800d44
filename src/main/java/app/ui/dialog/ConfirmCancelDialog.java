/*
 * Bottom-anchored dialog with a cancel (left) button, a confirm (right) button and a close button.
 * A caller sets the public listener. A left or right click reports to it with the dialog and then
 * dismisses, while the close button only dismisses and notifies no one.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class ConfirmCancelDialog extends BaseDialog.Builder<ConfirmCancelDialog> {

    public TextView leftButton, rightButton, closeButton;
    /**
     * Optional; when it is null, left and right clicks still dismiss the dialog.
     */
    public OnDialogButtonListener listener;

    public ConfirmCancelDialog(Context context) {
        super(context);
        setContentView(R.layout.custom_dialog);
        setGravity(Gravity.BOTTOM);

        leftButton= findViewById(R.id.btn_at_easy_left);
        rightButton= findViewById(R.id.btn_at_easy_right);
        closeButton= findViewById(R.id.button_bank_sheet_close);

        // Clicks on these three views are routed to onClick below.
        setOnClickListener(leftButton,rightButton,closeButton);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.btn_at_easy_left:
                if (listener != null){
                    // The listener runs before dismiss(), so it gets the dialog while it is still
                    // open.
                    listener.onCancel(getDialog());
                }
                dismiss();
                break;
            case R.id.btn_at_easy_right:
                if (listener != null){
                    listener.onConfirm(getDialog());
                }
                dismiss();
                break;
            case R.id.button_bank_sheet_close:
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
