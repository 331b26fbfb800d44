/*
 * Shows a card dialog with a content text and one confirm button. Tapping confirm calls the
 * optional listener first, then lets dismissIfAutoDismiss decide whether the dialog closes.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvonia.asiamusic.R;

import app.aop.SingleClick;

/**
 *    desc   : 通用提示弹框
 */
public final class CommonTipsDialog extends CardBaseDialog<CommonTipsDialog> {

    public ConfirmListener2 confirmListener;

    public TextView confirmView;

    public TextView titleView4;

    public CommonTipsDialog(Context context) {
        super(context);
        addLayout(R.layout.common_dialog_tips);
        setCardStyle();

        // Back presses and outside taps cannot close it, so the dialog ends only through the click
        // handling below.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        titleView4 = (TextView) findViewById(R.id.tv_dialog_tips_content);
        confirmView = (TextView) findViewById(R.id.tv_dialog_tips_update);

        setOnClickListener(confirmView);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_tips_update) {
            // confirmListener is a public field the caller sets and may leave null; the dialog
            // still goes on to dismissIfAutoDismiss.
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismissIfAutoDismiss();
        } else if (v.getId() == R.id.target_dialog_close_button) {
            dismissIfAutoDismiss();
        }
    }
}
