/*
 * Shows a centred dialog with title, content, cancel and confirm views. It reports the button
 * tapped to an optional TipsDialogListener and then dismisses. Callers fill the text through the
 * public views and set listener after construction.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import app.aop.SingleClick;
import com.hjq.base.action.AnimAction;

public final class TipsDialog extends BaseDialog.Builder<TipsDialog> {

    public TextView titleView;
    public TextView contentView;
    public TextView cancelButton;
    public TextView confirmButton;

    public TipsDialogListener listener;

    public TipsDialog(AppCompatActivity context) {
        super(context);
        setContentView(R.layout.dialog_tips);

        setAnimStyle(AnimAction.ANIM_IOS);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setGravity(Gravity.CENTER);

        titleView = findViewById(R.id.tv_dialog_tips_title);
        contentView = findViewById(R.id.tv_dialog_tips_content);
        cancelButton = findViewById(R.id.tv_dialog_tips_cancel);
        confirmButton = findViewById(R.id.tv_dialog_tips_confirm);

        setOnClickListener(cancelButton, confirmButton);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dialog_tips_confirm) {
            // The listener runs before dismiss is called; with no listener the tap only dismisses.
            if (listener != null) {
                listener.confirm();
            }
            dismiss();
        } else if (id == R.id.tv_dialog_tips_cancel) {
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        }
    }
}
