/*
 * Centred image dialog with a close button and one action button, which the back key and outside
 * taps cannot close. loadImage fetches a url into the image view with Glide, using the context
 * saved at construction. onClick dismisses on close, and on action calls the optional
 * ImageDialogListener before dismissing.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class ImageDialog extends BaseDialog.Builder<ImageDialog> {
    public ImageView imageView;
    public TextView actionView;
    public ImageDialogListener listener;
    public Context context;
    public ImageView closeButton;

    public ImageDialog(final Context context) {
        super(context);
        this.context = context;
        this.setContentView(R.layout.dialog_image);
        this.setGravity(Gravity.CENTER);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.closeButton = (ImageView) this.findViewById(R.id.textImageClose);
        this.imageView = (ImageView) this.findViewById(R.id.imageView);
        this.actionView = (TextView) this.findViewById(R.id.target_dialog_action_button);
        this.setOnClickListener(this.closeButton, this.actionView);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
        if (v.getId() == R.id.textImageClose) {
            this.dismiss();
        } else if (v.getId() == R.id.target_dialog_action_button) {
            if (this.listener != null) {
                // The listener runs before dismiss, so it still sees the dialog showing; taps on
                // other view ids do nothing.
                this.listener.onAction();
            }
            this.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns this so image loading can be chained with other builder calls before show().
     */
    public ImageDialog loadImage(String url) {
        Glide.with(context)
                .load(url)
                .into(this.imageView);
        return this;
    }
}
