/*
 * Binds the single tickets of a scratch order. Status "0" marks a ticket as pending; any other
 * status shows a status icon and, when it is non-zero, the payout. Every row also gets the product
 * name, a serial number line and a rounded cover image loaded through Glide.
 */
package com.lorvonia.asiamusic.ui.scratch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.glide.GlideRequest;
import com.lorvonia.asiamusic.ui.scratch.response.ScratchOrderDataBean;

import app.ui.input.RoundedCornersTransformation;
import app.util2.AppUtils;

public class ScratchRecordDetailAdapter extends AppAdapter<ScratchOrderDataBean.ListBean> {

    public ScratchRecordDetailAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScratchRecordDetailHolder();
    }

    public final class ScratchRecordDetailHolder extends ViewHolder {

        public ImageView coverImage;
        public ImageView statusIcon;
        public TextView productNameText;
        public TextView pendingText;
        public TextView serialText;
        public TextView payoutText;

        public ScratchRecordDetailHolder() {
            super(R.layout.item_scratch_record_details);
            coverImage = findViewById(R.id.iv_detail_cover);
            statusIcon = findViewById(R.id.iv_icon_status);
            productNameText = findViewById(R.id.tv_product_name);
            pendingText = findViewById(R.id.tv_detail_status);
            serialText = findViewById(R.id.tv_serial_number);
            payoutText = findViewById(R.id.tv_detail_payout);
        }

        @Override
        public void onBindView(int position) {
            ScratchOrderDataBean.ListBean listBean = data.get(position);

            // Pending rows hide both the payout and the icon, and the else branch hides the
            // pending label, so a recycled holder shows only one state at a time.
            if ("0".equals(listBean.getStatus())) {
                pendingText.setVisibility(View.VISIBLE);
                payoutText.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
            } else {
                pendingText.setVisibility(View.GONE);
                // An empty payout, or one whose trimmed text is exactly "0", hides the line.
                // Otherwise the text is the payout_price label, a colon, the currency label, a
                // space and the formatted amount.
                if (AppUtils.isEmpty(listBean.getPayout()) || "0".equals(listBean.getPayout().trim())) {
                    payoutText.setVisibility(View.GONE);
                } else {
                    payoutText.setVisibility(View.VISIBLE);
                    String payout = getString(R.string.payout_price) + ":" + getString(R.string.home_screen_price) + " "
                            + AppUtils.formatAmount(listBean.getPayout());
                    payoutText.setText(payout);
                }
                statusIcon.setVisibility(View.VISIBLE);
            }

            // The name and serial line are set on every bind, whatever the status.
            productNameText.setText(listBean.getP_name());
            // The serial number is shown under the serial_number label.
            serialText.setText(getString(R.string.serial_number) + ":" + listBean.getSerial_number());

            //load image
            RoundedCornersTransformation roundedCornersTransformation =
                    new RoundedCornersTransformation(context,
                            AppUtils.dpToPx(context, 5));
            //  圆角设置
            roundedCornersTransformation.setSquareCorners(true, true, true,
                    true);
            // The cover is loaded with a 5 dp rounded corner, a loading placeholder and an error
            // drawable, and into() replaces any earlier request on this reused view.
            GlideRequest<Drawable> glideRequest = GlideApp.with(context).load(listBean.getP_img());
            RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.image_loading);
            glideRequest.apply(imageOptions.transform(roundedCornersTransformation)).error(R.drawable.error_image)
                    .into(coverImage);
        }
    }

}
