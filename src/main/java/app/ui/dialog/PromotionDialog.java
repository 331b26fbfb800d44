/*
 * Non-cancelable promotion card showing a scratch item's name, image, title, offer line, discount,
 * prices and remaining uses. bindPromotion fills the views found in the constructor from a
 * PromotionInfoBean. Its scratch_type chooses the title and offer wording, and its discount_type
 * chooses whether the discount is read as a rate or a fixed amount. Close just dismisses; confirm
 * calls the optional PromotionListener first and then dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.base.BaseDialog;
import app.util.Helpers;
import app.ui.input.RoundedCornersTransformation;
import app.util2.AppUtils;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class PromotionDialog extends BaseDialog.Builder<PromotionDialog> {
    public ImageView imageView;
    public TextView titleView;
    public TextView buyText;
    public TextView discountView;
    public TextView oldAmountView;
    public TextView amountView;
    public TextView nameView;
    public TextView timesView;
    public TextView confirmButton;
    public PromotionListener listener;
    public Context context;
    public ImageView closeButton;

    public PromotionDialog(final Context context) {
        super(context);
        this.context = context;
        this.setGravity(Gravity.CENTER);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dialog_promotion);
        this.closeButton = this.findViewById(R.id.promotionClose);
        this.titleView = this.findViewById(R.id.textPromotionTitle);
        this.imageView = this.findViewById(R.id.pixiv_image);
        this.nameView = this.findViewById(R.id.textPromotionName);
        this.buyText = this.findViewById(R.id.textPromotionBuy);
        this.discountView = this.findViewById(R.id.textPromotionDiscount);
        this.oldAmountView = this.findViewById(R.id.textPromotionOldAmount);
        // Strike-through on the old amount, which bindPromotion shows only when it differs from
        // the current amount.
        this.oldAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.oldAmountView.getPaint().setAntiAlias(true);
        this.amountView = this.findViewById(R.id.textPromotionAmount);
        this.confirmButton = this.findViewById(R.id.textPromotionConfirm);
        this.timesView = this.findViewById(R.id.textPromotionTimes);
        this.setOnClickListener(this.closeButton, this.confirmButton);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
        if (v.getId() == R.id.promotionClose) {
            this.dismiss();
        } else if (v.getId() == R.id.textPromotionConfirm) {
            if (this.listener != null) {
                // The listener runs before dismiss; with no listener, confirm closes just like the
                // close button.
                this.listener.onAction();
            }
            this.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Call after construction; the dialog is returned so the call can be chained before show().
     */
    public PromotionDialog bindPromotion(PromotionInfoBean data) {
        nameView.setText(data.getConfig().getScratch_name());
        // The image is loaded with a placeholder and a RoundedCornersTransformation built from 5
        // dp converted to pixels.
        RoundedCornersTransformation options = new RoundedCornersTransformation(context, AppUtils.dpToPx(context, 5.0F));
        options.setSquareCorners(true, true, true, true);
        Glide.with(context)
                .load(data.getConfig().getScratch_img())
                .apply(((RequestOptions) Helpers.placeholderRequest(R.drawable.placeholder_banner)).transform(options))
                .into(imageView);
        // scratch_type "1" is a buy offer: the buy title plus a visible line of the prefix
        // followed by buy_number. Types other than 1, 2 and 3 leave the title, offer line and
        // discount as the layout had them.
        if ("1".equals(data.getConfig().getScratch_type())) {
            titleView.setText(getString(R.string.promotion_title_buy));
            buyText.setVisibility(View.VISIBLE);
            buyText.setText(context.getString(R.string.promotion_buy_prefix) + " " + data.getConfig().getBuy_number());
            // discount_type "1" reads discount as a fraction. "0.2" parses to 0.2, becomes about
            // 20 after multiplying by 100, and is formatted with a % suffix into the rate string;
            // unparseable text gives 0. A discount_type other than 1 or 2 leaves discountView
            // unchanged.
            if ("1".equals(data.getConfig().getDiscount_type())) {
                String disAmount = data.getConfig().getDiscount();
                float disPer;
                try {
                    disPer = Float.parseFloat(disAmount);
                } catch (NumberFormatException e) {
                    disPer = 0;
                }
                discountView.setText(String.format(getString(R.string.promotion_discount_rate), Helpers.appendFormattedNumber(
                        disPer * 100,
                        false,
                        new StringBuilder(), "%")));
            } else if ("2".equals(data.getConfig().getDiscount_type())) {
                // discount_type "2" treats discount as a fixed amount formatted by
                // AppUtils.formatAmount.
                String disAmount = data.getConfig().getDiscount();
                discountView.setText(String.format(getString(R.string.promotion_discount_amount), AppUtils.formatAmount(disAmount)));
            }
        } else if ("2".equals(data.getConfig().getScratch_type())) {
            // scratch_type "2" is a pure discount: the offer line is hidden, and the discount text
            // depends on whether discount is empty.
            String disAmount = data.getConfig().getDiscount();
            buyText.setVisibility(View.GONE);
            titleView.setText(getString(R.string.promotion_title_discount));
            // With no discount amount, deduct is shown alone as a rate; "0.15" gives about 15 with
            // a % suffix, and unparseable text gives 0.
            if (TextUtils.isEmpty(disAmount)) {
                String disPer = data.getConfig().getDeduct();
                float disPer2;
                try {
                    disPer2 = Float.parseFloat(disPer);
                } catch (NumberFormatException e) {
                    disPer2 = 0;
                }
                String per = Helpers.appendFormattedNumber(disPer2 * 100, false, new StringBuilder(), "%");
                discountView.setText(String.format(getString(R.string.promotion_discount_rate), per));
            } else {
                String disPer = data.getConfig().getDeduct();
                float disPer2;
                try {
                    disPer2 = Float.parseFloat(disPer);
                } catch (NumberFormatException e) {
                    disPer2 = 0;
                }
                // With a discount amount, deduct is formatted as a rate through formatDouble and
                // placed beside the formatted amount in one string.
                String per = AppUtils.formatDouble(disPer2 * 100, false);
                discountView.setText(String.format(getString(R.string.promotion_discount_rate_amount), per, AppUtils.formatAmount(disAmount)));
            }
        } else if ("3".equals(data.getConfig().getScratch_type())) {
            // scratch_type "3" is buy-and-get: the offer line combines buy_number and send_number,
            // and discount handling matches type 1.
            titleView.setText(getString(R.string.promotion_title_buy));
            buyText.setVisibility(View.VISIBLE);
            buyText.setText(String.format(getString(R.string.promotion_buy_get),
                    data.getConfig().getBuy_number(),
                    data.getConfig().getSend_number()
            ));
            if ("1".equals(data.getConfig().getDiscount_type())) {
                String disAmount = data.getConfig().getDiscount();
                float disPer;
                try {
                    disPer = Float.parseFloat(disAmount);
                } catch (NumberFormatException e) {
                    disPer = 0;
                }
                discountView.setText(String.format(getString(R.string.promotion_discount_rate), Helpers.appendFormattedNumber(
                        disPer * 100,
                        false,
                        new StringBuilder(), "%")));
            } else if ("2".equals(data.getConfig().getDiscount_type())) {
                String disAmount = data.getConfig().getDiscount();
                discountView.setText(String.format(getString(R.string.promotion_discount_amount), AppUtils.formatAmount(disAmount)));
            }
        }
        // The old amount is hidden when it is empty or equals amount. INVISIBLE keeps its space,
        // so a struck price appears only when the two differ.
        if (AppUtils.isEmpty(data.getConfig().getOld_amount())
                || data.getConfig().getOld_amount().equals(data.getConfig().getAmount())) {
            oldAmountView.setVisibility(View.INVISIBLE);
        } else {
            oldAmountView.setVisibility(View.VISIBLE);
            oldAmountView.setText(context.getString(R.string.currency_symbol) + " " + AppUtils.formatAmount(data.getConfig().getOld_amount()));
        }
        amountView.setText(context.getString(R.string.currency_symbol) + " " + AppUtils.formatAmount(data.getConfig().getAmount()));
        PromotionInfoBean.TimesBean times = data.getTimes();
        // An all value of "-1" hides the counter. Otherwise remaining = all − already, so all "5"
        // and already "2" show 3. Both must be integer strings, since Integer.parseInt throws on
        // anything else.
        if ("-1".equals(times.getAll())) {
            timesView.setVisibility(View.GONE);
        } else {
            timesView.setVisibility(View.VISIBLE);
            int all = Integer.parseInt(times.getAll());
            int already = Integer.parseInt(times.getAlready());
            timesView.setText(String.format(getString(R.string.promotion_times_left), "" + (all - already)));
        }

        return this;
    }
}
