/*
 * Builds a centred card dialog. The constructor inflates the card layout and finds its title,
 * close button and content container once, and chained setters then fill them. The self type B
 * lets subclasses such as ConfirmDialog3 chain these setters and get their own type back.
 * Subclasses add their body with addLayout and end their button handling with
 * dismissIfAutoDismiss.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import com.hjq.base.BaseDialog;
import app.util2.AppUtils;
import com.lorvonia.asiamusic.R;

/**
 * 卡片样式弹窗
 */
public class CardBaseDialog<B extends CardBaseDialog> extends BaseDialog.Builder<B> {

    public LinearLayout container;
    public TextView titleView;
    public ImageView closeButton;
    public CardView cardView;
    public boolean autoDismiss = true;

    public CardBaseDialog(final Context context) {
        super(context);
        this.setContentView(R.layout.dialog_card_base);
        // Width is the screen width less 20 dp in pixels; if dpToPx gives 60 for 20 dp, a 1080 px
        // screen yields 1020 px.
        this.setWidth(context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, 20.0F));
        this.setAnimStyle(com.hjq.base.action.AnimAction.ANIM_IOS);
        this.setGravity(Gravity.CENTER);
        RelativeLayout header = (RelativeLayout) this.findViewById(R.id.dialogClose);
        this.titleView = (TextView) this.findViewById(R.id.target_dialog_title);
        this.closeButton = (ImageView) this.findViewById(R.id.target_dialog_close_button);
        this.container = (LinearLayout) this.findViewById(R.id.target_dialog_container);
        this.cardView = this.findViewById(R.id.modal_target_info_card_view);
        this.setOnClickListener(this.closeButton);
    }

    /**
     * Setting autoDismiss to false keeps the card open after a button tap, leaving the listener to
     * close it.
     */
    public void dismissIfAutoDismiss() {
        if (autoDismiss) {
            this.dismiss();
        }
    }

    public B addLayout(@LayoutRes int layoutId) {
        // Inflating against the container with attachToRoot false applies its layout params; each
        // call appends after any earlier layouts.
        View v = LayoutInflater.from(getContext())
                .inflate(layoutId, container, false);
        container.addView(v);
        return (B) this;
    }

    public B setTitleRes(@StringRes final int resId) {
        String title = this.getContext().getString(resId);
        this.setTitle(title);
        return (B) this;
    }

    public B setTitle(CharSequence title){
        this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
        return (B) this;
    }

    public B setCardStyle() {
        this.cardView.setCardBackgroundColor(getResources().getColor(R.color.card_dialog_background));
        this.closeButton.setBackgroundResource(R.drawable.close_yellow_com_dia);
        this.titleView.setBackgroundResource(R.drawable.bg_title_common_dialog);
        return (B) this;
    }
}
