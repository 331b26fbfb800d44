package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;

public final class ToastDialog extends BaseDialog.Builder<ToastDialog>
        implements Runnable, BaseDialog.k {
    public final TextView messageView;
    public final ImageView iconView;

    public int duration = 2000;

    public ToastDialog(Context context){
        super(context);
        l(R.layout.toast_dialog);

        h(android.R.style.Animation_Toast);
        i(false);
        j(false);

        messageView = findViewById(R.id.tv_toast_message);
        iconView = findViewById(R.id.iv_toast_icon);

        n.add(this);
    }

    /**
     * Both an icon drawable and a non-empty message must be set before super.a(). Otherwise it
     * throws IllegalArgumentException.
     */
    @Override
    public BaseDialog a() {
        if (iconView.getDrawable() == null) {
            throw new IllegalArgumentException("The display type must be specified");
        }
        if (TextUtils.isEmpty(messageView.getText().toString())) {
            throw new IllegalArgumentException("Dialog message not null");
        }
        return super.a();
    }

    @Override
    public void b(BaseDialog dialog) {
        // Hands this Runnable and duration (default 2000) to g.
        g(this, duration);
    }

    @Override
    public void run() {
        // c() runs only while f() is true.
        if (f()) {
            c();
        }
    }
}
