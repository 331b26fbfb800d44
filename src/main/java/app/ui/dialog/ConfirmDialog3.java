/*
 * Confirmation card with yes and no buttons placed in the inherited card container. Both buttons
 * report to an optional ConfirmListener with the underlying dialog, then close the card if
 * autoDismiss is set.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 确认提示框
 */
@NBSInstrumented
public final class ConfirmDialog3 extends CardBaseDialog<ConfirmDialog3> {
  public TextView titleView3;
  public TextView negativeView;
  public TextView positiveView;
  public ConfirmListener listener;

  public ConfirmDialog3(final Context context) {
    super(context);
    this.addLayout(R.layout.layout_confirm_dialog3);
    this.autoDismiss = true;
    // The green card colour and hidden close button replace the base card look set by the
    // CardBaseDialog constructor.
    this.cardView.setCardBackgroundColor(Color.parseColor("#64D26F"));
    this.closeButton.setBackgroundResource(R.drawable.ic_close);
    this.closeButton.setVisibility(View.GONE);
    this.titleView3 = this.findViewById(R.id.textConfirmTitle3);
    this.positiveView = this.findViewById(R.id.button_confirm_yes);
    this.negativeView = this.findViewById(R.id.button_confirm_no);
    // Both buttons route to onClick below; the close button was already registered by the base
    // constructor.
    this.setOnClickListener(this.positiveView, this.negativeView);
  }

  @Override
  public void onClick(final View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    final int _id = v.getId();
    // The listener runs before dismissIfAutoDismiss, so it still sees the dialog showing; a null
    // listener just closes.
    if (_id == R.id.button_confirm_yes) {
      if (this.listener != null) {
        this.listener.onPositive(this.getDialog());
      }
      this.dismissIfAutoDismiss();
    } else if (_id == R.id.button_confirm_no) {
      if (this.listener != null) {
        this.listener.onNegative(this.getDialog());
      }
      this.dismissIfAutoDismiss();
    } else if (_id == R.id.target_dialog_close_button) {
      this.dismissIfAutoDismiss();
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  /**
   * These setters take string resource ids and write the views directly; titleView3 belongs to the
   * inflated body, not the base title.
   */
  public ConfirmDialog3 setPositiveText(int resId) {
    positiveView.setText(getContext().getString(resId));
    return this;
  }

  public ConfirmDialog3 setNegativeText(int resId) {
    negativeView.setText(getContext().getString(resId));
    return this;
  }

  public ConfirmDialog3 setTitleText(int resId) {
    titleView3.setText(getContext().getString(resId));
    return this;
  }
}
