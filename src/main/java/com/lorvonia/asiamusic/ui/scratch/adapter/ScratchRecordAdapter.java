/*
 * Binds a history of scratch purchases, with each row's layout chosen by two codes. The p_type
 * code decides between a progress line, a buy-and-send line plus progress, or an order id, and the
 * type code decides whether the status label and the payout with its divider appear. The name,
 * time and cover image are set the same way for every row. Every branch sets the visibility of
 * each view it toggles, so recycled holders carry nothing over.
 */
package com.lorvonia.asiamusic.ui.scratch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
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
import com.lorvonia.asiamusic.ui.scratch.response.ScratchRecordBean;

import app.ui.input.RoundedCornersTransformation;
import app.util2.AppUtils;

public class ScratchRecordAdapter extends AppAdapter<ScratchRecordBean> {

    public ScratchRecordAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScratchRecordHolder();
    }

    public final class ScratchRecordHolder extends ViewHolder {

        public ImageView coverImage;
        public TextView productNameText;
        public TextView statusText;
        public TextView timeText;
        public TextView payoutText;
        public TextView piecesInfoText;
        public TextView progressText;
        public TextView orderIdText;
        public View divider;

        public ScratchRecordHolder() {
            super(R.layout.item_scratch_record);
            coverImage = findViewById(R.id.iv_cover);
            productNameText = findViewById(R.id.tv_name);
            statusText = findViewById(R.id.tv_status);
            timeText = findViewById(R.id.tv_time);
            payoutText = findViewById(R.id.tv_payout);
            piecesInfoText = findViewById(R.id.tv_prices_info);
            progressText = findViewById(R.id.tv_progress);
            orderIdText = findViewById(R.id.tv_order_id);
            divider = findViewById(R.id.view_divider);
        }

        @Override
        public void onBindView(int position) {
            ScratchRecordBean scratchRecordBean = data.get(position);
            String status = scratchRecordBean.getType();
            String productType = scratchRecordBean.getP_type();

            if ("2".equals(productType)) {
                //show progress status
                piecesInfoText.setVisibility(View.GONE);
                progressText.setVisibility(View.VISIBLE);

                String progress = String.format(getString(R.string.prizes_progress), scratchRecordBean.getTotal_pcs(),
                        scratchRecordBean.getScratch_pcs());
                // The markup puts scratch_pcs in one colour and "/total( progress)" in another.
                // With 3 of 10 scratched it renders as 3/10( … ), where the bracket holds
                // prizes_progress filled with total_pcs and then scratch_pcs.
                String progressHtml = new StringBuilder("<font color='#FF5463'>")
                        .append(scratchRecordBean.getScratch_pcs())
                        .append("</font><font color='#323232'>")
                        .append("/").append(scratchRecordBean.getTotal_pcs()).append("( ")
                        .append(progress).append(")</font>")
                        .toString();
                progressText.setText(Html.fromHtml(progressHtml));

                orderIdText.setVisibility(View.GONE);
            } else if ("3".equals(productType)) {
                //show buy & send and show progress
                piecesInfoText.setVisibility(View.VISIBLE);
                // For p_type "3", buy_order_buy_send is filled with buy and then send, and the
                // same progress line as for type "2" is built after it.
                String pieces = String.format(getString(R.string.buy_order_buy_send), scratchRecordBean.getBuy(),
                        scratchRecordBean.getSend());
                piecesInfoText.setText(pieces);

                progressText.setVisibility(View.VISIBLE);
                String progress = String.format(getString(R.string.prizes_progress), scratchRecordBean.getTotal_pcs(),
                        scratchRecordBean.getScratch_pcs());
                String progressHtml = new StringBuilder("<font color='#FF5463'>")
                        .append(scratchRecordBean.getScratch_pcs())
                        .append("</font><font color='#323232'>")
                        .append("/").append(scratchRecordBean.getTotal_pcs()).append("( ")
                        .append(progress).append(")</font>")
                        .toString();
                progressText.setText(Html.fromHtml(progressHtml));

                orderIdText.setVisibility(View.GONE);
            } else {
                // Any other p_type, null included, hides both the pieces and the progress lines
                // and shows the order id after the payment_order_id label and a colon.
                piecesInfoText.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                orderIdText.setVisibility(View.VISIBLE);
                orderIdText.setText(getString(R.string.payment_order_id) + ":" + scratchRecordBean.getOrder_id());
            }

            timeText.setText(scratchRecordBean.getAdd_time());
            productNameText.setText(scratchRecordBean.getP_name());

            //load image
            RoundedCornersTransformation roundedCornersTransformation =
                    new RoundedCornersTransformation(context,
                            AppUtils.dpToPx(context, 5));
            //  圆角设置
            roundedCornersTransformation.setSquareCorners(true, true, true,
                    true);
            // The cover loads the same way as on the product cards: a 5 dp corner transformation
            // built per bind, a loading placeholder and an error drawable.
            GlideRequest<Drawable> glideRequest = GlideApp.with(context).load(scratchRecordBean.getP_img());
            RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.image_loading);
            glideRequest.apply(imageOptions.transform(roundedCornersTransformation)).error(R.drawable.error_image)
                    .into(coverImage);

            // Type "0" shows only the status label, with the payout and the divider hidden.
            if ("0".equals(status)) {
                divider.setVisibility(View.GONE);
                payoutText.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
            } else if ("1".equals(status)) {
                statusText.setVisibility(View.GONE);
                String payout_ = scratchRecordBean.getPayout();
                // A payout counts as none when it is empty or its trimmed text is exactly "0", so
                // " 0 " hides the line while "0.00" still shows it. In every branch the divider
                // has the same visibility as the payout.
                if (AppUtils.isEmpty(payout_) || payout_.trim().equals("0")) {
                    divider.setVisibility(View.GONE);
                    payoutText.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                    payoutText.setVisibility(View.VISIBLE);
                    String payout = getString(R.string.payout) + ":" + getString(R.string.home_screen_price)
                            + " " + AppUtils.formatAmount(scratchRecordBean.getPayout());
                    payoutText.setText(payout);
                }
            } else {
                // Any type other than "0" or "1" shows the status label, and also the payout when
                // there is one. The payout text is the payout label, a colon, the currency label
                // and the formatted amount.
                statusText.setVisibility(View.VISIBLE);
                String payout_ = scratchRecordBean.getPayout();
                if (AppUtils.isEmpty(payout_) || payout_.trim().equals("0")) {
                    divider.setVisibility(View.GONE);
                    payoutText.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                    payoutText.setVisibility(View.VISIBLE);
                    String payout = getString(R.string.payout) + ":" + getString(R.string.home_screen_price)
                            + " " + AppUtils.formatAmount(scratchRecordBean.getPayout());
                    payoutText.setText(payout);
                }
            }
        }
    }

}
