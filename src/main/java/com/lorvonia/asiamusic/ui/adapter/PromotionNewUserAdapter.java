/*
 * Shows new-user promotion cards from a list of PromotionInfoBean in item_promotion_new_user rows.
 * The item's child type picks one of two forms. A money offer is shown as text inside the
 * container layout with the cover hidden. A scratch offer is shown as a cover image with the
 * container hidden. onBindViewHolder first attaches a PromotionNewUserClickListener to the action
 * text, then fills the views for the chosen form. A null list counts as empty.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import app.util2.AppUtils;
import app.ui.input.RoundedCornersTransformation;
import app.ui.list.PromotionNewUserClickListener;
import app.util.Helpers;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;

import java.util.List;

public class PromotionNewUserAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PromotionInfoBean> promotions;

    public OnNewUserPromotionClickListener itemClickListener;

    public PromotionNewUserAdapter(Context context, List<PromotionInfoBean> promotions) {
        this.context = context;
        this.promotions = promotions;
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_promotion_new_user, parent, false);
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
        // carried, and this happens on every bind before the item is read.
        vh.actionText.setOnClickListener(new PromotionNewUserClickListener(this, vh));
        final PromotionInfoBean promotion = promotions.get(position);
        // The child type is compared as a string: "1" selects the money form and "2" the scratch
        // form. The constant sits on the left, so a null child type matches neither branch. Any
        // other value changes no view, and the row keeps whatever its recycled holder last showed.
        if ("1".equals(promotion.getChild_type())) {
            vh.cover.setVisibility(View.GONE);
            vh.container.setVisibility(View.VISIBLE);
            // The money amount fills the title unchanged and is also substituted into the
            // promotion_new_user_money_title format for the subtitle. getConfig() must not be null
            // here or in the scratch branch.
            vh.title.setText(promotion.getConfig().getMoney());
            vh.subtitle.setText(String.format(this.context.getString(R.string.promotion_new_user_money_title),
                    promotion.getConfig().getMoney()));
            vh.actionText.setText(this.context.getString(R.string.claim_now));
        } else if ("2".equals(promotion.getChild_type())) {
            // Both visibilities are set in each branch because a recycled holder may still hold
            // the other form.
            vh.cover.setVisibility(View.VISIBLE);
            vh.container.setVisibility(View.GONE);
            // Built fresh on every bind with its radius from AppUtils.dpToPx(context, 5.0F), and
            // all four flags passed to setSquareCorners are true.
            RoundedCornersTransformation rndTransform = new RoundedCornersTransformation(context,
                    AppUtils.dpToPx(context, 5.0F));
            rndTransform.setSquareCorners( true,  true,  true,  true);
            // The scratch image request goes through Helpers.applyTransformError together with the
            // placeholder_banner options, the transformation and ic_load_error, and the result
            // loads into cover.
            Helpers.applyTransformError((RequestOptions) Helpers.placeholderRequest(R.drawable.placeholder_banner),
                    rndTransform,
                    GlideApp.with(this.context).load(promotion.getConfig().getScratch_img()),
                    R.drawable.ic_load_error).into(vh.cover);
            vh.subtitle.setText(this.context.getString(R.string.promotion_new_user_scratch_title));
            vh.actionText.setText(this.context.getString(R.string.scratch_now));
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public TextView actionText;
        public ImageView cover;
        public LinearLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.iv_new_user_item);
            this.container = itemView.findViewById(R.id.ll_money_promotion);
            this.title = itemView.findViewById(R.id.tv_money_promotion);
            this.subtitle = itemView.findViewById(R.id.tv_new_user_content);
            this.actionText = itemView.findViewById(R.id.tv_new_user_btn);
        }
    }

    public interface OnNewUserPromotionClickListener{
    }
}
