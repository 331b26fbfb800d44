/*
 * Binds a list of PromotionInfoBean promotions to cards inflated from item_pro_discount_layout,
 * one card per promotion. onCreateViewHolder goes through createViewHolder, whose ViewHolder looks
 * up each card view once, and onBindViewHolder then fills a card from the promotion's config and
 * times beans. The config's scratch_type picks which buy line is shown, and its discount_type
 * picks between a percentage label on a pink badge and an amount label on a green or orange badge.
 * The times bean decides whether the action button offers a purchase or shows the activity as
 * already joined. Clicks on the action area go to a PromotionProductDiscountClickListener built
 * from this adapter and the holder.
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

import app.util2.AppUtils;
import app.ui.input.RoundedCornersTransformation;
import app.ui.list.PromotionProductDiscountClickListener;
import app.util.Helpers;

import com.bumptech.glide.Glide;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;

import java.util.List;

public class PromotionProductDiscountAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, string and drawable lookups and Glide requests; set once in the
     * constructor.
     */
    public Context context;
    /**
     * Backing list read directly by getItemCount and onBindViewHolder; changes to it only show
     * once the RecyclerView is notified.
     */
    public List<PromotionInfoBean> promotions;
    public OnItemClickListener listener;

    public PromotionProductDiscountAdapter(Context context, List<PromotionInfoBean> promotions) {
        this.context = context;
        this.promotions = promotions;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView never asks to bind a position from it.
        return promotions == null? 0: promotions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A new listener is set on every bind and replaces the one left on a recycled view, so a
        // click reaches the listener built for the current binding.
        viewHolder.actionLayout.setOnClickListener(new PromotionProductDiscountClickListener(this, viewHolder));

        PromotionInfoBean promotionInfo = promotions.get(position);

        // Corner radius of 5dp converted to pixels; setSquareCorners gets all four flags before
        // the transformation joins the placeholder request passed to Glide.
        RoundedCornersTransformation rounded = new RoundedCornersTransformation(context, AppUtils.dpToPx(context, 5.0F));
        rounded.setSquareCorners(true, true, true, true);
        Glide.with(context)
                .load(promotionInfo.getConfig().getScratch_img())
                .apply(Helpers.placeholderRequest(R.drawable.ic_img_placeholder)
                        .transform(rounded))
                .into(viewHolder.image);

        // scratch_type "1": the buy line shows the buy title, a space and buy_number, for example
        // the title followed by " 3" when buy_number is "3".
        if ("1".equals(promotionInfo.getConfig().getScratch_type())) {
            viewHolder.buyText.setVisibility(View.VISIBLE);
            viewHolder.buyText.setText(context.getString(R.string.product_discount_buy_title) + " " + promotionInfo.getConfig().getBuy_number());

            // discount_type "1" treats discount as a fraction: "0.85" parses to 0.85 and becomes
            // 85 before it is formatted with a "%" suffix. A string that Float.parseFloat rejects
            // falls back to 0, so the label reads 0 rather than failing the bind.
            if ("1".equals(promotionInfo.getConfig().getDiscount_type())) {
                String discount1 = promotionInfo.getConfig().getDiscount();
                float discount11;
                try {
                    discount11 = Float.parseFloat(discount1);
                } catch (NumberFormatException e) {
                    discount11 = 0;
                }
                discount11 = discount11 * 100;

                viewHolder.titleText.setText(String.format(context.getString(R.string.product_discount_scratch_name_discount),
                        Helpers.appendFormattedNumber(discount11, true, new StringBuilder(), "%"), promotionInfo.getConfig().getScratch_name()));
                viewHolder.discountText.setText(String.format(context.getString(R.string.product_discount_count_text1),
                        Helpers.appendFormattedNumber(discount11, true, new StringBuilder(), "%")));
                viewHolder.discountText.setBackgroundResource(R.drawable.bg_btn_shape_r13_pink);
            }
            else if ("2".equals(promotionInfo.getConfig().getDiscount_type())) {
                String discount1 = promotionInfo.getConfig().getDiscount();

                viewHolder.titleText.setText(String.format(context.getString(R.string.product_discount_scratch_name_reduce),
                        AppUtils.formatAmount(discount1), promotionInfo.getConfig().getScratch_name()));
                viewHolder.discountText.setText(String.format(context.getString(R.string.product_discount_count_text2), AppUtils.formatAmount(discount1)));
                viewHolder.discountText.setBackgroundResource(R.drawable.bg_btn_shape_r13_green);
            }
        }
        else if ("2".equals(promotionInfo.getConfig().getScratch_type())) {
            // scratch_type "2" hides the buy line; the percentage in this branch comes from
            // deduct, while discount is kept for the amount-style labels.
            String discount = promotionInfo.getConfig().getDiscount();
            viewHolder.buyText.setVisibility(View.GONE);
            if ("1".equals(promotionInfo.getConfig().getDiscount_type())) {
                String discount1 = promotionInfo.getConfig().getDeduct();
                float discount11;
                try {
                    discount11 = Float.parseFloat(discount1);
                } catch (NumberFormatException e) {
                    discount11 = 0;
                }
                discount11 = discount11 * 100;

                viewHolder.titleText.setText(String.format(context.getString(R.string.product_discount_scratch_name_discount),
                        Helpers.appendFormattedNumber(discount11, true, new StringBuilder(), "%"), promotionInfo.getConfig().getScratch_name()));
                viewHolder.discountText.setText(String.format(context.getString(R.string.product_discount_count_text1),
                        Helpers.appendFormattedNumber(discount11, true, new StringBuilder(), "%")));
                viewHolder.discountText.setBackgroundResource(R.drawable.bg_btn_shape_r13_pink);
            }
            else {
                // Any discount_type other than "1" ends up here: deduct times 100 and the
                // formatted discount amount both go into count_text3 on an orange badge, so deduct
                // "0.1" gives 10 next to the discount amount.
                String discount1 = promotionInfo.getConfig().getDeduct();
                float discount11;
                try {
                    discount11 = Float.parseFloat(discount1);
                } catch (NumberFormatException e) {
                    discount11 = 0;
                }
                discount11 = discount11 * 100;

                viewHolder.titleText.setText(String.format(context.getString(R.string.product_discount_scratch_name_reduce),
                        AppUtils.formatAmount(discount), promotionInfo.getConfig().getScratch_name()));
                viewHolder.discountText.setText(String.format(context.getString(R.string.product_discount_count_text3), AppUtils.formatDouble(discount11, true), AppUtils.formatAmount(discount)));
                viewHolder.discountText.setBackgroundResource(R.drawable.bg_btn_shape_r13_orange);
            }

        }
        else if ("3".equals(promotionInfo.getConfig().getScratch_type())) {
            // scratch_type "3": the buy line is promotion_dialog_buy_and_get filled with
            // buy_number and send_number; the discount_type branches match those of type "1".
            viewHolder.buyText.setVisibility(View.VISIBLE);
            viewHolder.buyText.setText(String.format(context.getString(R.string.promotion_dialog_buy_and_get),
                    promotionInfo.getConfig().getBuy_number(), promotionInfo.getConfig().getSend_number()));
            if ("1".equals(promotionInfo.getConfig().getDiscount_type())) {
                String discount1 = promotionInfo.getConfig().getDiscount();
                float discount11;
                try {
                    discount11 = Float.parseFloat(discount1);
                } catch (NumberFormatException e) {
                    discount11 = 0;
                }
                discount11 = discount11 * 100;

                viewHolder.titleText.setText(String.format(context.getString(R.string.product_discount_scratch_name_discount),
                        Helpers.appendFormattedNumber(discount11, true, new StringBuilder(), "%"), promotionInfo.getConfig().getScratch_name()));
                viewHolder.discountText.setText(String.format(context.getString(R.string.product_discount_count_text1),
                        Helpers.appendFormattedNumber(discount11, true, new StringBuilder(), "%")));
                viewHolder.discountText.setBackgroundResource(R.drawable.bg_btn_shape_r13_pink);
            }
            else if ("2".equals(promotionInfo.getConfig().getDiscount_type())) {
                String discount1 = promotionInfo.getConfig().getDiscount();

                viewHolder.titleText.setText(String.format(context.getString(R.string.product_discount_scratch_name_reduce),
                        AppUtils.formatAmount(discount1), promotionInfo.getConfig().getScratch_name()));
                viewHolder.discountText.setText(String.format(context.getString(R.string.product_discount_count_text2), AppUtils.formatAmount(discount1)));
                viewHolder.discountText.setBackgroundResource(R.drawable.bg_btn_shape_r13_green);
            }
        }

        // The struck-through old price is hidden when old_amount is empty or equals amount as a
        // string, so "100" and "100" hide it while "100" and "100.00" still show it. INVISIBLE
        // rather than GONE keeps its space in the layout.
        if(AppUtils.isEmpty(promotionInfo.getConfig().getOld_amount())
                || promotionInfo.getConfig().getOld_amount().equals(promotionInfo.getConfig().getAmount())) {
            viewHolder.oldPriceText.setVisibility(View.INVISIBLE);
        }
        else {
            viewHolder.oldPriceText.setVisibility(View.VISIBLE);
            viewHolder.oldPriceText.setText(context.getString(R.string.promotion_info_new_amount) + " " + AppUtils.formatAmount(promotionInfo.getConfig().getOld_amount()));
        }
        viewHolder.amountText.setText(context.getString(R.string.promotion_info_new_amount) + " " + AppUtils.formatAmount(promotionInfo.getConfig().getAmount()));

        // A times.all of "-1" hides the remaining-count line and always offers the pink buy-now
        // button.
        PromotionInfoBean.TimesBean times = promotionInfo.getTimes();
        if("-1".equals(times.getAll())) {
            viewHolder.timesText.setVisibility(View.GONE);
            viewHolder.actionLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_btn_shape_r2_pink));
            viewHolder.actionText.setText(context.getString(R.string.buy_now));
        }
        else {
            viewHolder.timesText.setVisibility(View.VISIBLE);
            // Remaining joins are all minus already, clamped at 0: all "3" and already "1" give 2
            // and a pink buy button, while all "3" and already "5" give -2, clamped to 0, which
            // greys the button and shows the participated text.
            int remining = Integer.parseInt(times.getAll()) - Integer.parseInt(times.getAlready());
            remining = Math.max(remining, 0);
            viewHolder.timesText.setText(String.format(context.getString(R.string.promotion_info_times_can_join_activity), remining + ""));

            if(remining <= 0) {
                viewHolder.actionLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_btn_shape_r2_darkgrey));
                viewHolder.actionText.setText(context.getString(R.string.promotion_info_participated));
            }
            else {
                viewHolder.actionLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_btn_shape_r2_pink));
                viewHolder.actionText.setText(context.getString(R.string.buy_now));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches item views itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pro_discount_layout, parent, false));
    }

    /**
     * Caches a card's views once per inflated item, so a bind does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView image;
        public TextView titleText, buyText, discountText, oldPriceText, amountText, timesText;
        public RelativeLayout actionLayout;
        public TextView actionText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageView);
            titleText = itemView.findViewById(R.id.textView);
            buyText = itemView.findViewById(R.id.buyTextView);
            discountText = itemView.findViewById(R.id.discountTextView);
            oldPriceText = itemView.findViewById(R.id.oldPriceTextView);
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is
            // switched back on right after. Because this runs in the constructor, the style lasts
            // through recycling.
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceText.getPaint().setAntiAlias(true);
            amountText = itemView.findViewById(R.id.amountTextView);
            timesText = itemView.findViewById(R.id.timesTextView);
            actionLayout = itemView.findViewById(R.id.actionLayout);
            actionText = itemView.findViewById(R.id.actionTextView);

        }
    }

    public interface OnItemClickListener {
    }
}
