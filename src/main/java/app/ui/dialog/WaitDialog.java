/*
 * Builds a non-cancelable wait dialog with a toast-style animation and no background dim, so the
 * screen behind stays undimmed while it shows.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;

/**
 *    desc   : 等待对话框
 */
public final class WaitDialog extends BaseDialog.Builder<WaitDialog> {

    /**
     * 进度消息
     */
    public final TextView messageView;

    public WaitDialog(Context context) {
        super(context);
        setContentView(R.layout.wait_dialog);
        setAnimStyle(android.R.style.Animation_Toast);
        setBackgroundDimEnabled(false);
        setCancelable(false);

        messageView = (TextView) findViewById(R.id.tv_wait_message);

        CardView cardView = (CardView) findViewById(R.id.cv_wait_card);

        // The message view starts hidden, so the dialog shows no text unless a caller makes
        // messageView visible.
        messageView.setVisibility(View.GONE);
    }
}
