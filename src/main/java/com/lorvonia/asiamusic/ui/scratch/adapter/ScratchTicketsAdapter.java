/*
 * Shows scratch ticket options from the same price-list item type that PricesAdapter uses. Each
 * item is bound to a card with the ticket's scratch name, its price after the home_screen_price
 * label and a rounded cover image.
 */
package com.lorvonia.asiamusic.ui.scratch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ScratchTicketsAdapter extends AppAdapter<CommodityBean.InfoBean.ListBean> {

    public ScratchTicketsAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScratchTicketsHolder();
    }

    public final class ScratchTicketsHolder extends ViewHolder {

        public TextView ticketNameText;
        public TextView amountText;
        public ImageView coverImage;

        public ScratchTicketsHolder() {
            super(R.layout.item_scratch_ticket);
            ticketNameText = findViewById(R.id.tv_ticket_name);
            amountText = findViewById(R.id.tv_ticket_amount);
            coverImage = findViewById(R.id.iv_ticket_cover);
        }

        @Override
        public void onBindView(int position) {
            // Only scratch_name, amount and img are read from the item; its selection and discount
            // fields play no part in this card.
            CommodityBean.InfoBean.ListBean ticket = data.get(position);

            ticketNameText.setText(ticket.getScratch_name());
            // The price line is the currency label, a space and formatAmount of the raw amount,
            // matching the price cards.
            amountText.setText(getString(R.string.home_screen_price) + " "
                    + AppUtils.formatAmount(ticket.getAmount()));

            //load image
            RoundedCornersTransformation roundedCornersTransformation =
                    new RoundedCornersTransformation(context,
                            AppUtils.dpToPx(context, 5));
            //  圆角设置
            roundedCornersTransformation.setSquareCorners(true, true, true,
                    true);
            // Glide shows image_loading until the image arrives and error_image if the load fails.
            // The corner transformation uses a 5 dp radius converted to pixels for this context,
            // and a new one is created on every bind.
            GlideRequest<Drawable> glideRequest = GlideApp.with(context).load(ticket.getImg());
            RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.image_loading);
            glideRequest.apply(imageOptions.transform(roundedCornersTransformation)).error(R.drawable.error_image)
                    .into(coverImage);
        }
    }

}
