/*
 * Binds ScratchHomeDataBean.BannerBean entries into item_scratch_recommend cards, reading every
 * shown value from the CommodityBean that getInfo returns. Each card gets last-item padding, a
 * struck-through old price, a rounded image and at most one of three discount badges. A label
 * image appears when the commodity's label is "1". Discount amounts pass through
 * AppUtils.formatAmount before display, while rates are shown as received. onCreateViewHolder
 * always builds the same RecommendViewHolder, whatever the view type.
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
import com.lorvonia.asiamusic.http.response.ScratchHomeDataBean;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class ScratchRecommendAdapter extends AppAdapter<ScratchHomeDataBean.BannerBean> {

    public ScratchRecommendAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public ScratchRecommendAdapter.RecommendViewHolder newViewHolder() {
        return new ScratchRecommendAdapter.RecommendViewHolder();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return newViewHolder();
    }

    public final class RecommendViewHolder extends BaseAdapter.ViewHolder {

        /**
         * labelImage is the extra tag image that the commodity's label toggles.
         */
        public ImageView image, labelImage;
        public LinearLayout percentLayout, amountLayout, rateLayout;
        public TextView percentText, amountText, rateText, nameText, oldPriceText, priceText;

        public RecommendViewHolder() {
            super(R.layout.item_scratch_recommend);
            image = findViewById(R.id.iv_scratch_rec);
            labelImage = findViewById(R.id.iv_tab_scratch_rec);
            // These badge ids are the same ones the promotion card uses. item_scratch_recommend
            // must declare views with these ids for the lookups to find them.
            percentLayout = findViewById(R.id.ll_discount_promotion_scratch_item);
            percentText = findViewById(R.id.tv_rate_promotion_scratch_item);
            amountLayout = findViewById(R.id.ll_reduce_promotion_scratch_item);
            amountText = findViewById(R.id.tv_reduce_money_promotion_scratch_item);
            rateLayout = findViewById(R.id.ll_reduce_and_discount_promotion_scratch_item);
            rateText = findViewById(R.id.tv_reduce_and_discount_promotion_scratch_item);
            nameText = findViewById(R.id.tv_name_scratch_rec);
            oldPriceText = findViewById(R.id.tv_oldPrice_scratch);
            // Replaces the paint's flags with strike-through only, so the old price is drawn
            // crossed out.
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceText = findViewById(R.id.tv_price_scratch_rec);
        }

        @Override
        public void onBindView(int i) {
            // 2 dp left padding on every card, plus 6 dp right padding on the last one. Setting
            // all four sides in both branches resets recycled holders.
            if (i == getItemCount() - 1) {
                itemView.setPadding(AppUtils.dpToPx(context, 2.0F), 0, AppUtils.dpToPx(context, 6.0F), 0);
            } else {
                itemView.setPadding(AppUtils.dpToPx(context, 2.0F), 0, 0, 0);
            }
            ScratchHomeDataBean.BannerBean item = (ScratchHomeDataBean.BannerBean) data.get(i);
            // getInfo must be non-null for every entry, since all fields below are read from it.
            CommodityBean info = item.getInfo();
            // Only the exact string "1" shows the label. Null or any other value hides it, which
            // also clears a label left on a recycled holder.
            if ("1".equals(info.getLabel())) {
                labelImage.setVisibility(View.VISIBLE);
            } else {
                labelImage.setVisibility(View.GONE);
            }
            nameText.setText(info.getName());
            // A null old amount becomes an empty string; otherwise concatenating with "" yields a
            // String, so the check below compares text against getAmount().
            String old_amount = info.getOld_amount() == null ? "" : "" + info.getOld_amount();
            // An old amount equal to the current amount, or an empty one, leaves the slot
            // INVISIBLE so its space stays reserved. Otherwise the slot shows the currency symbol
            // and the formatted old amount.
            if (!AppUtils.isEmpty(old_amount) && !old_amount.equals(info.getAmount())) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(getString(R.string.currency_symbol) + " " + AppUtils.formatAmount(old_amount));
            } else {
                oldPriceText.setVisibility(View.INVISIBLE);
            }
            priceText.setText(AppUtils.formatAmount(info.getAmount()));
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                    context, AppUtils.dpToPx(context, 5.0F));
            transformation.setSquareCorners(true, true, true, true);
            // item.getInfo() returns the same commodity already held in info.
            GlideRequest<Drawable> glideRequest = GlideApp.with(context)
                    .load(item.getInfo().getImg());
            Helpers.applyTransformError((RequestOptions) Helpers.placeholderRequest(R.drawable.placeholder_banner), transformation,
                    glideRequest, R.drawable.ic_load_error).into(image);
            // Type "1" puts the formatted discount in the percent badge for discount type "1" and
            // in the amount badge for "2". Any other discount type hides all three badges.
            if ("1".equals(info.getType())) {
                if ("1".equals(info.getDiscount_type())) {
                    percentLayout.setVisibility(View.VISIBLE);
                    amountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);
                    percentText.setText(AppUtils.formatAmount(info.getDiscount()));
                } else if ("2".equals(info.getDiscount_type())) {
                    percentLayout.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.VISIBLE);
                    rateLayout.setVisibility(View.GONE);
                    amountText.setText(AppUtils.formatAmount(info.getDiscount()));
                } else {
                    percentLayout.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);
                }
            } else if ("2".equals(info.getType())) {
                if ("1".equals(info.getDiscount_type())) {
                    percentLayout.setVisibility(View.VISIBLE);
                    amountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);
                    percentText.setText(info.getRate());
                } else if ("2".equals(info.getDiscount_type())) {
                    percentLayout.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.VISIBLE);
                    // Rate first, formatted discount second. For example, a rate of 9 and a
                    // discount of 5 fill the two format slots in that order.
                    rateText.setText(String.format(getString(R.string.promotion_discount_rate_amount), info.getRate(), AppUtils.formatAmount(info.getDiscount())));
                } else {
                    percentLayout.setVisibility(View.VISIBLE);
                    amountLayout.setVisibility(View.GONE);
                    rateLayout.setVisibility(View.GONE);
                    percentText.setText(info.getRate());
                }
            } else {
                // Unknown or null type: every badge is hidden, so a recycled card shows none.
                percentLayout.setVisibility(View.GONE);
                amountLayout.setVisibility(View.GONE);
                rateLayout.setVisibility(View.GONE);
            }
        }
    }
}
