package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;

/**
 * Base of simple centred dialogs built from one layout. closeOnClick lets a tap outside the
 * dialog, or on its close view (id closeView), close it.
 */
@SuppressWarnings("unchecked")
public class CommonDialogBuilder<B extends CommonDialogBuilder<?>> extends BaseDialog.Builder<B> {

    public boolean closeOnClick;

    public CommonDialogBuilder(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public B setCustomView(@LayoutRes int layoutId) {
        return setContentView(layoutId);
    }

    /** Applies closeOnClick and lets the close view, if the layout has one, reach onClick. */
    public B setupViews() {
        setCanceledOnTouchOutside(closeOnClick);
        View closeView = findViewById(R.id.closeView);
        if (closeView != null && closeOnClick) {
            setOnClickListener(closeView);
        }
        return (B) this;
    }

    public void closeDialog() {
        dismiss();
    }
}
