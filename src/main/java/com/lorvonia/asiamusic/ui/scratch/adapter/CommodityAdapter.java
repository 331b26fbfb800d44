/*
 * Binds product cards from CommodityBean data. Each CommodityHolder shows an optional badge, the
 * name, the current price and, when it differs, a struck-through old price, and it loads the
 * product image through Glide. It then shows at most one of three discount views, chosen from the
 * bean's type and discount_type codes. Every branch sets the visibility of the badge, the old
 * price and all three discount views, because holders are reused for other rows and would
 * otherwise keep the previous row's state.
 */
package com.lorvonia.asiamusic.ui.scratch.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.glide.GlideRequest;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

import app.ui.input.RoundedCornersTransformation;
import app.util2.AppUtils;

public class CommodityAdapter extends AppAdapter<CommodityBean> {

    public CommodityAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommodityHolder();
    }

    public final class CommodityHolder extends ViewHolder {

        public ImageView image;
        public ImageView badgeImage;
        public TextView titleText;
        public TextView oldPriceText;
        public TextView priceText;
        public LinearLayout discountPercentLayout;
        public TextView discountPercentText;
        public LinearLayout discountAmountLayout;
        public TextView discountAmountText;
        public LinearLayout rateLayout;
        public TextView rateText;

        public CommodityHolder() {
            super(R.layout.item_commodity);
            image = findViewById(R.id.iv_commodity_preview);
            badgeImage = findViewById(R.id.iv_badge);
            titleText = findViewById(R.id.tv_commodity_title);
            oldPriceText = findViewById(R.id.tv_commodity_old_price);
            // The strike-through flag set just below is applied once per holder in the
            // constructor, so every recycled row keeps it without onBindView having to set it
            // again.
            priceText = findViewById(R.id.tv_commodity_price);
            //old price line
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            discountPercentLayout = findViewById(R.id.ll_discount_percent);
            discountPercentText = findViewById(R.id.tv_percent);
            discountAmountLayout = findViewById(R.id.ll_discount_amount);
            discountAmountText = findViewById(R.id.tv_discount_amount);
            rateLayout = findViewById(R.id.ll_rate);
            rateText = findViewById(R.id.tv_rate);
        }

        @Override
        public void onBindView(int position) {
            //detect badge image show on item view
            if ("1".equals(data.get(position).getLabel())) {
                // Only the exact label code "1" shows the badge; any other value, null included,
                // hides it with GONE so it takes no space.
                badgeImage.setVisibility(View.VISIBLE);
            } else {
                badgeImage.setVisibility(View.GONE);
            }

            titleText.setText(data.get(position).getName());
            // The old price appears only if old_amount is non-empty and differs from amount under
            // equals on the raw values before formatting, so two amounts written differently but
            // formatted alike both show. INVISIBLE rather than GONE keeps the slot's space, so the
            // layout does not shift between rows.
            if (!AppUtils.isEmpty(data.get(position).getOld_amount())
                    && !data.get(position).getAmount().equals(data.get(position).getOld_amount())) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(getString(R.string.home_screen_price)+" "
                        + AppUtils.formatAmount(data.get(position).getOld_amount()));
            } else {
                oldPriceText.setVisibility(View.INVISIBLE);
            }
            priceText.setText(AppUtils.formatAmount(data.get(position).getAmount()));
            //load image
            RoundedCornersTransformation roundedCornersTransformation =
                    new RoundedCornersTransformation(context,
                            AppUtils.dpToPx(context, 5));
            //  圆角设置
            roundedCornersTransformation.setSquareCorners(true, true, true,
                    true);
            // The request shows a loading placeholder while it fetches and an error drawable if
            // the load fails, and the corner transformation is built fresh on each bind with a 5
            // dp radius converted to pixels. into(image) replaces any earlier request on this
            // recycled view.
            GlideRequest<Drawable> glideRequest = GlideApp.with(context).load(data.get(position).getImg());
            RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.image_loading);
            glideRequest.apply(imageOptions.transform(roundedCornersTransformation)).error(R.drawable.error_image)
                    .into(image);
            CommodityBean commodityBean = data.get(position);
            // For type "1", discount_type "1" shows the percent view and "2" shows the amount
            // view, both with the formatted discount; any other code hides all three views.
            if ("1".equals(commodityBean.getType())) {
                if ("1".equals(commodityBean.getDiscount_type())) {
                    //discount rate
                    discountPercentLayout.setVisibility(View.VISIBLE);
                    discountAmountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);

                    discountPercentText.setText(AppUtils.formatAmount(commodityBean.getDiscount()));
                } else if ("2".equals(commodityBean.getDiscount_type())) {
                    //discount amount
                    discountPercentLayout.setVisibility(View.GONE);
                    discountAmountLayout.setVisibility(View.VISIBLE);
                    rateLayout.setVisibility(View.GONE);

                    discountAmountText.setText(AppUtils.formatAmount(commodityBean.getDiscount()));
                } else {
                    discountPercentLayout.setVisibility(View.GONE);
                    discountAmountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);
                }

            } else if ("2".equals(commodityBean.getType())) {
                // Type "2" reads rate instead. discount_type "1", or any unknown code, puts the
                // raw rate in the percent view, while "2" fills the rate view from
                // home_screen_rate_discount with rate and then the formatted discount as its two
                // arguments.
                if ("1".equals(commodityBean.getDiscount_type())) {
                    //discount rate
                    discountPercentLayout.setVisibility(View.VISIBLE);
                    discountAmountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);

                    discountPercentText.setText(commodityBean.getRate());
                } else if ("2".equals(commodityBean.getDiscount_type())) {
                    //discount amount
                    discountPercentLayout.setVisibility(View.GONE);
                    discountAmountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.VISIBLE);

                    rateText.setText(String.format(getString(R.string.home_screen_rate_discount), commodityBean.getRate(),
                            AppUtils.formatAmount(commodityBean.getDiscount())));
                } else {
                    discountPercentLayout.setVisibility(View.VISIBLE);
                    discountAmountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);

                    discountPercentText.setText(commodityBean.getRate());
                }
            } else {
                // A type other than "1" or "2", null included, shows no discount view.
                discountPercentLayout.setVisibility(View.GONE);
                discountAmountLayout.setVisibility(View.GONE);
                rateLayout.setVisibility(View.GONE);
            }
        }

    }

}
