/*
 * Shows a toast-style dialog with an icon and a message, with no dimmed background, that the user
 * cannot cancel and that closes itself after duration milliseconds. create refuses to build unless
 * an icon drawable and a non-empty message are set. onShow schedules run, which dismisses the
 * dialog if it is still showing.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;

public final class ToastDialog extends BaseDialog.Builder<ToastDialog>
        implements Runnable, BaseDialog.OnShowListener {
    public final TextView messageView;
    public final ImageView iconView;

    /**
     * Delay in milliseconds, counted from when the dialog appears. The default of 2000 closes it
     * two seconds later. It must be set before the dialog is shown to take effect.
     */
    public int duration = 2000;

    public ToastDialog(Context context){
        super(context);
        setContentView(R.layout.toast_dialog);

        setAnimStyle(android.R.style.Animation_Toast);
        setBackgroundDimEnabled(false);
        setCancelable(false);

        messageView = findViewById(R.id.tv_toast_message);
        iconView = findViewById(R.id.iv_toast_icon);

        addOnShowListener(this);
    }

    @Override
    public BaseDialog create() {
        if (iconView.getDrawable() == null) {
            throw new IllegalArgumentException("The display type must be specified");
        }
        if (TextUtils.isEmpty(messageView.getText().toString())) {
            throw new IllegalArgumentException("Dialog message not null");
        }
        return super.create();
    }

    @Override
    public void onShow(BaseDialog dialog) {
        postDelayed(this, duration);
    }

    @Override
    public void run() {
        // Skips the dismiss when the dialog has already closed before the delay ran out.
        if (isShowing()) {
            dismiss();
        }
    }
}
