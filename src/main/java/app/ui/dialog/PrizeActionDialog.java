/*
 * Centered prize dialog that the back key and outside touches do not close. The close icon only
 * dismisses it, while the action button first calls the optional listener and then dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class PrizeActionDialog extends BaseDialog.Builder<PrizeActionDialog> {

    public ImageView closeIcon;
    public TextView actionText;

    /**
     * Set by the caller; when it is null, the action button just closes the dialog.
     */
    public OnPrizeActionListener listener;


    public PrizeActionDialog(Context context) {
        super(context);
        setContentView(R.layout.prize_dialog);
        setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView txtDesc;
        TextView caption;
        closeIcon = findViewById(R.id.ic_dialog_close);
        txtDesc = findViewById(R.id.dialog_desc);
        caption = findViewById(R.id.dialog_caption);
        actionText = findViewById(R.id.action_button);
        // Only these two views route clicks to onClick.
        setOnClickListener(closeIcon,actionText);
    }




    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
        if (v.getId() == R.id.ic_dialog_close){
            dismiss();
        }else if (v.getId() == R.id.action_button){
            if (listener != null){
                // Runs while the dialog is still showing, before dismiss().
                listener.onAction();
            }
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
