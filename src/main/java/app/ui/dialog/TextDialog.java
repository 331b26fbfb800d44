/*
 * Centred text dialog with a title, a message area and one action button; taps on the message view
 * and the button go to the builder's onClick. The self type B lets subclasses chain setMessage and
 * get their own type back.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;

public class TextDialog<B extends TextDialog> extends BaseDialog.Builder<B> {

    public final ViewGroup container;
    public final TextView titleView;
    public final TextView messageView;
    public final View messageContainer;
    public final TextView confirmButton;
    public boolean autoDismiss = true;

    public TextDialog(final Context context) {
        super(context);
        this.setContentView(R.layout.dialog_text);
        this.setAnimStyle(com.hjq.base.action.AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);
        this.container = (ViewGroup) this.findViewById(R.id.targetDialogContainer);
        this.titleView = this.findViewById(R.id.text_title);
        this.messageView = this.findViewById(R.id.text_message);
        this.messageContainer = this.findViewById(R.id.lyt_desc);
        this.confirmButton = this.findViewById(R.id.btn_action);
        this.setOnClickListener(this.messageView, this.confirmButton);
    }

    /**
     * Resolves the string resource and writes it, then hides the whole message container when the
     * text is empty and shows it otherwise.
     */
    public B setMessage(@StringRes final int resId) {
        String message = getContext().getString(resId);
        messageView.setText(message);
        if (message == null || "".equals(message)) {
            messageContainer.setVisibility(View.GONE);
        } else {
            messageContainer.setVisibility(View.VISIBLE);
        }
        return (B) this;
    }
}
