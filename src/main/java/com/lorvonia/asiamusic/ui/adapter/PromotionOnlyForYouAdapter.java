/*
 * Shows personal promotion offers, one PromotionInfoBean per item_promotion_only_for_you row.
 * onBindViewHolder works in a fixed order. It attaches a PromotionOnlyForYouClickListener to the
 * buy button and loads the scratch image. It then builds the tag, discount and rule texts from the
 * scratch type ("1", "2" or "3") and the discount type. Next it sets the current and old prices.
 * Last, it sets the remaining purchase count and the button state. Every code, amount and count
 * arrives as a string in the item's config and times objects, and percentage values are parsed as
 * fractions and multiplied by 100 before display.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import app.util2.AppUtils;
import app.ui.input.RoundedCornersTransformation;
import app.ui.list.PromotionOnlyForYouClickListener;
import app.util.Helpers;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;

import java.util.List;

public class PromotionOnlyForYouAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PromotionInfoBean> promotions;
    public OnOnlyForYouPromotionClickListener itemClickListener;

    public PromotionOnlyForYouAdapter(Context context, List<PromotionInfoBean> promotions) {
        this.context = context;
        this.promotions = promotions;
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_promotion_only_for_you, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder never reads it in that case.
        return (this.promotions == null ? 0 : this.promotions.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // A new listener built with this adapter and this holder replaces the one a recycled row
        // carried.
        vh.button.setOnClickListener(new PromotionOnlyForYouClickListener(this, vh));
        final PromotionInfoBean promotion = promotions.get(position);
        // Built on every bind with its radius from AppUtils.dpToPx(context, 5.0F), and all four
        // corner flags are true. getConfig() must not be null for this line and everything below.
        RoundedCornersTransformation rndTransform = new RoundedCornersTransformation( context,
                AppUtils.dpToPx(context, 5.0F));
        rndTransform.setSquareCorners( true,  true,  true,  true);
        Helpers.applyTransformError((RequestOptions) Helpers.placeholderRequest(R.drawable.placeholder_banner),
                rndTransform,
                GlideApp.with(this.context).load(promotion.getConfig().getScratch_img()),
                R.drawable.ic_load_error).into(vh.cover);
        // For scratch type "1", the tag shows promotion_only_for_you_scratch_title, a space and
        // the buy number. A scratch type other than "1", "2" or "3" sets no tag, discount or rule
        // text, so the row keeps what its recycled holder last showed.
        if ("1".equals(promotion.getConfig().getScratch_type())) {
            vh.tagText.setVisibility(View.VISIBLE);
            vh.tagText.setText(this.context.getString(R.string.promotion_only_for_you_scratch_title) + " " + promotion.getConfig().getBuy_number());
            // Discount type "1" is a percentage. For example, discount "0.85" parses to 0.85,
            // becomes 85.0 after the multiply, and goes to Helpers.appendFormattedNumber with a
            // "%" suffix argument for both the title and the rule text.
            if ("1".equals(promotion.getConfig().getDiscount_type())) {
                String config = promotion.getConfig().getDiscount();
                float f1;
                try {
                    f1 = Float.parseFloat(config);
                } catch (NumberFormatException ignored) {
                    // Text that cannot be parsed becomes 0, so the card shows a zero percentage
                    // instead of failing the bind.
                    f1 = 0.0f;
                }
                f1 *= 100.0f;
                vh.discountText.setText(String.format(this.context.getString(R.string.promotion_discount_start),
                        Helpers.appendFormattedNumber((double)f1, true, new StringBuilder(), "%"),
                        promotion.getConfig().getScratch_name()));
                vh.ruleText.setText(String.format(this.context.getString(R.string.promotion_discount_end),
                        Helpers.appendFormattedNumber((double)f1, true, new StringBuilder(), "%")));
                // Each discount kind gets its own rule background: icon_new_ticket_dialog_bg2 for
                // percentage, icon_new_ticket_dialog_bg3 for flat, icon_new_ticket_dialog_bg4 for
                // flat with a percentage.
                vh.ruleText.setBackgroundResource(R.drawable.icon_new_ticket_dialog_bg2);
            } else if ("2".equals(promotion.getConfig().getDiscount_type())) {
                // Discount type "2" is a flat amount. The raw string goes straight to
                // AppUtils.formatAmount with no multiply.
                String config = promotion.getConfig().getDiscount();
                vh.discountText.setText(String.format(this.context.getString(R.string.promotion_discount_flat_start),
                        AppUtils.formatAmount(config), promotion.getConfig().getScratch_name()));
                vh.ruleText.setText(String.format(this.context.getString(R.string.promotion_discount_flat_end),
                        AppUtils.formatAmount(config)));
                vh.ruleText.setBackgroundResource(R.drawable.icon_new_ticket_dialog_bg3);
            }
        } else if ("2".equals(promotion.getConfig().getScratch_type())) {
            // For scratch type "2", the tag is hidden. The flat-amount forms read discount, while
            // the percentage figures come from deduct.
            String config = promotion.getConfig().getDiscount();
            vh.tagText.setVisibility(View.GONE);
            if ("1".equals(promotion.getConfig().getDiscount_type())) {
                float f1;
                // In this form the percentage comes from deduct, not discount. For example, deduct
                // "0.2" is shown as 20.0.
                String deduct = promotion.getConfig().getDeduct();
                try {
                    f1 = Float.parseFloat(deduct);
                } catch (NumberFormatException ignored) {
                    f1 =  0.0f;
                }
                f1 *= 100.0f;
                vh.discountText.setText(String.format(this.context.getString(R.string.promotion_discount_start),
                        Helpers.appendFormattedNumber((double)f1, true, new StringBuilder(), "%"),
                        promotion.getConfig().getScratch_name()));
                vh.ruleText.setText(String.format(this.context.getString(R.string.promotion_discount_end),
                        Helpers.appendFormattedNumber((double)f1, true, new StringBuilder(), "%")));
                vh.ruleText.setBackgroundResource(R.drawable.icon_new_ticket_dialog_bg2);
            } else {
                // This branch covers every discount type other than "1". The title shows discount
                // as a flat amount. The rule text fills promotion_discount_flat_reduce with deduct
                // times 100, formatted by AppUtils.formatDouble, and the formatted discount. For
                // example, deduct "0.5" gives 50.0.
                String config3;
                config3 = promotion.getConfig().getDeduct();
                float f2;
                try {
                    f2 = Float.parseFloat(config3);
                } catch (NumberFormatException ignored) {
                    f2 =  0;
                }
                f2 *= 100.0f;
                vh.discountText.setText(String.format(this.context.getString(R.string.promotion_discount_flat_start),
                        AppUtils.formatAmount(config), promotion.getConfig().getScratch_name()));
                vh.ruleText.setText(String.format(this.context.getString(R.string.promotion_discount_flat_reduce),
                        AppUtils.formatDouble(f2, true), AppUtils.formatAmount(config)));
                vh.ruleText.setBackgroundResource(R.drawable.icon_new_ticket_dialog_bg4);
            }
        } else if ("3".equals(promotion.getConfig().getScratch_type())) {
            // For scratch type "3", the tag fills promotion_only_for_you_return_title with the buy
            // number and then the send number. The discount handling matches scratch type "1".
            vh.tagText.setVisibility(View.VISIBLE);
            vh.tagText.setText(String.format(this.context.getString(R.string.promotion_only_for_you_return_title),
                    promotion.getConfig().getBuy_number(),
                    promotion.getConfig().getSend_number()));
            if ("1".equals(promotion.getConfig().getDiscount_type())) {
                String config4 = promotion.getConfig().getDiscount();
                float f3;
                try {
                    f3 = Float.parseFloat(config4);
                } catch (NumberFormatException ignored) {
                    f3 =  0.0f;
                }
                f3 *= 100.0f;
                vh.discountText.setText(String.format(this.context.getString(R.string.promotion_discount_start),
                        Helpers.appendFormattedNumber((double)f3, true, new StringBuilder(), "%"),
                        promotion.getConfig().getScratch_name()));
                vh.ruleText.setText(String.format(this.context.getString(R.string.promotion_discount_end),
                        Helpers.appendFormattedNumber((double)f3, true, new StringBuilder(), "%")));
                vh.ruleText.setBackgroundResource(R.drawable.icon_new_ticket_dialog_bg2);
            } else if ("2".equals(promotion.getConfig().getDiscount_type())) {
                String config4 = promotion.getConfig().getDiscount();
                vh.discountText.setText(String.format(this.context.getString(R.string.promotion_discount_flat_start),
                        AppUtils.formatAmount(config4), promotion.getConfig().getScratch_name()));
                vh.ruleText.setText(String.format(this.context.getString(R.string.promotion_discount_flat_end),
                        AppUtils.formatAmount(config4)));
                vh.ruleText.setBackgroundResource(R.drawable.icon_new_ticket_dialog_bg3);
            }
        }


        // The old price is hidden, but keeps its layout space, when it is empty or equals the
        // current amount as a string. Because the comparison is on raw strings, "9.90" and "9.9"
        // count as different, and both prices show.
        if (AppUtils.isEmpty(promotion.getConfig().getOld_amount()) ||
                promotion.getConfig().getOld_amount().equals(promotion.getConfig().getAmount())) {
            vh.oldPriceText.setVisibility(View.INVISIBLE);
        } else {
            vh.oldPriceText.setVisibility(View.VISIBLE);
            vh.oldPriceText.setText(this.context.getString(R.string.price_dollar_sign) + " " + AppUtils.formatAmount(promotion.getConfig().getOld_amount()));
        }
        // Both prices are prefixed with price_dollar_sign and a space, and pass through
        // AppUtils.formatAmount.
        vh.priceText.setText(this.context.getString(R.string.price_dollar_sign) + " " + AppUtils.formatAmount(promotion.getConfig().getAmount()));
        // getTimes() must not be null, and its all value is read before the -1 check.
        PromotionInfoBean.TimesBean times = promotion.getTimes();
        // "-1" means no purchase limit
        if ("-1".equals(times.getAll())) {
            // When there is no limit, the button always shows the buy-now state.
            vh.timesText.setVisibility(View.GONE);
            vh.button.setBackground(AppCompatResources.getDrawable(this.context, R.drawable.bg_product_discount_item_btn));
            vh.buttonText.setText(this.context.getString(R.string.buy_now));
        } else {
            vh.timesText.setVisibility(View.VISIBLE);
            // Remaining purchases are all minus already, and both must be integer strings or
            // parseInt throws. For example, all "5" and already "2" give 3 and the buy-now state.
            // Already "7" gives -2, which is clamped to 0, shown as 0, and marked sold out.
            int i = Integer.parseInt(times.getAll()) - Integer.parseInt(times.getAlready());
            if (i < 0)
                i = 0;
            vh.timesText.setText(String.format(this.context.getString(R.string.promotion_can_purchase),
                    "" + i));
            // After clamping, the count is never negative, so this branch runs only at exactly 0
            // and switches to the gray background.
            if (i <= 0) {
                vh.button.setBackground(AppCompatResources.getDrawable(this.context, R.drawable.bg_product_discount_item_btn_gray));
                vh.buttonText.setText(this.context.getString(R.string.sold_out_title));
            } else {
                vh.button.setBackground(AppCompatResources.getDrawable(this.context, R.drawable.bg_product_discount_item_btn));
                vh.buttonText.setText(this.context.getString(R.string.buy_now));
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Holds the row's views, found once when the row is inflated, so binding only sets their
     * contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView discountText;
        public TextView ruleText;
        public TextView tagText;
        public TextView priceText;
        public TextView oldPriceText;
        public TextView timesText;
        public TextView buttonText;
        public RelativeLayout button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.iv_only_for_you_item);
            this.discountText = itemView.findViewById(R.id.tv_product_only_for_you_title);
            this.tagText = itemView.findViewById(R.id.tv_buy_count_only_for_you_item);
            this.ruleText = itemView.findViewById(R.id.tv_reduce_only_for_you_item);
            this.oldPriceText = itemView.findViewById(R.id.tv_original_cost_only_for_you_item);
            // Old price is shown struck through
            this.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // setFlags above replaces every paint flag, including anti-aliasing, so anti-aliasing
            // has to be turned back on here.
            this.oldPriceText.getPaint().setAntiAlias(true);
            this.priceText = itemView.findViewById(R.id.tv_now_cost_only_for_you_item);
            this.timesText = itemView.findViewById(R.id.tv_desc_only_for_you_item);
            this.button = itemView.findViewById(R.id.rl_buy_only_for_you_item);
            this.buttonText = itemView.findViewById(R.id.tv_buy_only_for_you_item);
        }
    }

    public interface OnOnlyForYouPromotionClickListener{
    }
}
