/*
 * Binds CommodityBean promotions into item_promotion_scratch cards. Each card shows the name, a
 * struck-through old price, the current price, a rounded image and at most one of three discount
 * badges. onCreateViewHolder ignores the view type and always builds a PromotionViewHolder. That
 * holder looks up its views once in its constructor and fills them for each position in
 * onBindView. Which badge appears depends on the pair of item type and discount type, both
 * compared as strings.
 */
package com.lorvonia.asiamusic.ui.adapter;

import com.lorvonia.asiamusic.R;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;
import com.bumptech.glide.request.RequestOptions;
import app.util2.AppUtils;
import app.ui.input.RoundedCornersTransformation;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.glide.GlideRequest;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

/**
 *    desc   : 促销滚动卡适配器
 */
public class ScratchPromotionAdapter extends AppAdapter<CommodityBean> {

    public ScratchPromotionAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public ScratchPromotionAdapter.PromotionViewHolder newViewHolder() {
        return new ScratchPromotionAdapter.PromotionViewHolder();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type i is not used, because every row has the same layout.
        return newViewHolder();
    }

    /**
     * Non-static inner class, so it can read the adapter's context, data and getItemCount.
     */
    public final class PromotionViewHolder extends BaseAdapter.ViewHolder {

        public ImageView image;
        public LinearLayout percentLayout, amountLayout, rateLayout;
        public TextView percentText, amountText, rateText, nameText, oldPriceText, priceText;

        public PromotionViewHolder() {
            super(R.layout.item_promotion_scratch);
            image = findViewById(R.id.iv_main_img_promotion_scratch_item);
            percentLayout = findViewById(R.id.ll_discount_promotion_scratch_item);
            percentText = findViewById(R.id.tv_rate_promotion_scratch_item);
            amountLayout = findViewById(R.id.ll_reduce_promotion_scratch_item);
            amountText = findViewById(R.id.tv_reduce_money_promotion_scratch_item);
            rateLayout = findViewById(R.id.ll_reduce_and_discount_promotion_scratch_item);
            rateText = findViewById(R.id.tv_reduce_and_discount_promotion_scratch_item);
            nameText = findViewById(R.id.tv_name_promotion_scratch_item);
            oldPriceText = findViewById(R.id.tv_original_price_promotion_scratch_item);
            // setFlags replaces the whole paint flag set with STRIKE_THRU_TEXT_FLAG alone rather
            // than adding it to the existing flags.
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceText = findViewById(R.id.tv_now_price_promotion_scratch_item);
        }

        @Override
        public void onBindView(int i) {
            // Every card gets 2 dp of left padding, and the last card also gets 6 dp on the right.
            // Both branches set all four sides, so a recycled holder never keeps the previous
            // item's padding.
            if (i == getItemCount() - 1) {
                itemView.setPadding(AppUtils.dpToPx(context, 2.0F), 0, AppUtils.dpToPx(context, 6.0F), 0);
            } else {
                itemView.setPadding(AppUtils.dpToPx(context, 2.0F), 0, 0, 0);
            }
            CommodityBean item = (CommodityBean) data.get(i);
            nameText.setText(item.getName());
            // The old price shows only when it is non-empty and differs from the amount, so the
            // same price is never shown twice. INVISIBLE rather than GONE keeps its space
            // reserved.
            if (!AppUtils.isEmpty(item.getOld_amount()) && !item.getOld_amount().equals(item.getAmount())) {
                oldPriceText.setVisibility(View.VISIBLE);
                // Currency symbol, a space, then the formatted old amount. The current price below
                // is formatted without the symbol.
                oldPriceText.setText(getString(R.string.currency_symbol) + " " + AppUtils.formatAmount(item.getOld_amount()));
            } else {
                oldPriceText.setVisibility(View.INVISIBLE);
            }
            priceText.setText(AppUtils.formatAmount(item.getAmount()));
            // A fresh 5 dp transformation is created on each bind. The helper then combines it
            // with the placeholder and error drawables before loading into image.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                    context, AppUtils.dpToPx(context, 5.0F));
            transformation.setSquareCorners(true, true, true, true);
            GlideRequest<Drawable> glideRequest = GlideApp.with(context).load(item.getImg());
            Helpers.applyTransformError((RequestOptions) Helpers.placeholderRequest(R.drawable.placeholder_banner), transformation,
                    glideRequest, R.drawable.ic_load_error).into(image);
            // Type 1 uses getDiscount: discount type "1" puts it in the percent badge, "2" puts it
            // in the amount badge, and any other value hides all three badges. Each branch sets
            // all three layouts so a recycled card never keeps an old badge.
            if ("1".equals(item.getType())) {
                if ("1".equals(item.getDiscount_type())) {
                    percentLayout.setVisibility(View.VISIBLE);
                    amountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);
                    percentText.setText(item.getDiscount());
                } else if ("2".equals(item.getDiscount_type())) {
                    percentLayout.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.VISIBLE);
                    rateLayout.setVisibility(View.GONE);
                    amountText.setText(item.getDiscount());
                } else {
                    percentLayout.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);
                }
            } else if ("2".equals(item.getType())) {
                if ("1".equals(item.getDiscount_type())) {
                    percentLayout.setVisibility(View.VISIBLE);
                    amountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);
                    percentText.setText(item.getRate());
                } else if ("2".equals(item.getDiscount_type())) {
                    percentLayout.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.VISIBLE);
                    // The format string receives the rate first and the discount second. For
                    // example, a rate of 9 and a discount of 5 fill its two slots in that order.
                    rateText.setText(String.format(getString(R.string.promotion_discount_rate_amount), item.getRate(), item.getDiscount()));
                } else {
                    percentLayout.setVisibility(View.VISIBLE);
                    amountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);
                    percentText.setText(item.getRate());
                }
            } else {
                percentLayout.setVisibility(View.GONE);
                amountLayout.setVisibility(View.GONE);
                rateLayout.setVisibility(View.GONE);
            }
        }
    }
}
