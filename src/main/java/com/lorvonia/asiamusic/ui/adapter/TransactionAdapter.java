/*
 * Binds one wallet transaction per row: its name, time, a signed amount, the balance after it, and
 * for some record types a status label and badge. The holder can also wrap a view inflated
 * elsewhere, which is how StickyTransAdapter reuses this binding after setting data itself. The
 * badge is reset and status visibility is set on every path through onBindView, because holders
 * are recycled across records of different types.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import app.util2.AppUtils;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.glide.GlideRequest;
import com.lorvonia.asiamusic.http.response.TransactionBean;
import app.ui.input.RoundedCornersTransformation;

public class TransactionAdapter extends AppAdapter<TransactionBean.ListBean> {

    /**
     * Protected, so only subclasses and classes in this package can build an instance, and that
     * instance passes a null context to AppAdapter.
     */
    protected TransactionAdapter() {
        super(null);
    }

    /** The row binder of the day-grouped list (StickyTransAdapter). */
    public TransactionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder();
    }

    @NonNull
    public TransactionViewHolder newViewHolder() {
        return new TransactionViewHolder();
    }

    public final class TransactionViewHolder  extends BaseAdapter.ViewHolder {

        public ImageView icon = findViewById(R.id.icon);
        public TextView title = findViewById(R.id.title);
        public TextView time = findViewById(R.id.time);
        public TextView amount = findViewById(R.id.amount);
        public TextView balance = findViewById(R.id.balance);
        public TextView status = findViewById(R.id.status);
        public TextView badge = findViewById(R.id.badge);

        public TransactionViewHolder() {
            super(R.layout.transaction_item);
        }

        /** Binds a row inflated elsewhere (StickyTransAdapter's day groups). */
        public TransactionViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void onBindView(int position) {
            TransactionBean.ListBean transaction = data.get(position);
            title.setText(transaction.getName());
            // Keeps the first 8 characters of add_time. A value shorter than 8 characters throws
            // StringIndexOutOfBoundsException here.
            time.setText(transaction.getAdd_time().substring(0, 8));

            double beforeAmount;
            double amnt;
            // A before_amount that does not parse as a double is printed and treated as 0. The
            // shown balance then equals the amount alone, positive or negated.
            try {
                beforeAmount = Double.parseDouble(transaction.getBefore_amount());
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
                beforeAmount = 0;
            }
            try {
                // Every hyphen is stripped, so amnt is a magnitude. The sign shown on screen comes
                // from trans_type, not from the amount text.
                amnt = Double.parseDouble(transaction.getAmount().replace("-", ""));
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
                amnt = 0;
            }
            // Example with before_amount "100" and amount "-25": amnt is 25.0. With trans_type "1"
            // the row shows "+ " with riel and the formatted 25.0 in color_34C400, and a balance
            // of 125.0. Any other trans_type shows "- " in color_FF704C and a balance of 75.0.
            if ("1".equals(transaction.getTrans_type())) {
                amount.setText(new StringBuilder("+ ")
                        .append(getString(R.string.riel))
                        .append(" ")
                        .append(AppUtils.formatNumberFourDecimals(amnt+"")).toString()
                );
                amount.setTextColor(getResources().getColor(R.color.color_34C400));
                balance.setText(getString(R.string.current_balance) + ":" + getString(R.string.riel) + " " + AppUtils.formatNumberFourDecimals((beforeAmount+amnt)+"") );
            } else {
                amount.setText(new StringBuilder("- ")
                        .append(getString(R.string.riel))
                        .append(" ")
                        .append(AppUtils.formatNumberFourDecimals(amnt+"")).toString()
                );
                amount.setTextColor(getResources().getColor(R.color.color_FF704C));
                balance.setText(getString(R.string.current_balance) + ":" + getString(R.string.riel) + " " + AppUtils.formatNumberFourDecimals((beforeAmount-amnt)+"") );
            }
            String type = transaction.getType();
            // The badge is hidden on every bind and only the type 3 success path shows it, so a
            // recycled row never keeps a badge from an earlier record.
            badge.setVisibility(View.GONE);
            // Status labels apply only to types "2" and "3". For every other type the status is
            // hidden and the image loads without centerInside.
            if ("2".equals(type) || "3".equals(type)) {
                String status_str = transaction.getStatus();
                if ("0".equals(status_str)) {//Pending
                    status.setText(getString(R.string.pending));
                    status.setTextColor(getResources().getColor(R.color.color_FFB820));
                    status.setVisibility(View.VISIBLE);
                    status.setPadding(0,0,0,0);
                } else if("1".equals(status_str)) { //Refund
                    status.setText(getString(R.string.refund));
                    status.setTextColor(getResources().getColor(R.color.color_FF704C));
                    // A refund is labelled only for type 3. For type 2 the text and colour are
                    // still set, but the label is hidden.
                    if ("2".equals(type)) {
                        status.setVisibility(View.GONE);
                    } else {
                        status.setVisibility(View.VISIBLE);
                        status.setPadding(0,0,0,0);
                    }

                } else if("2".equals(status_str)) { //Success
                    status.setText(getString(R.string.success));
                    // Type 3 successes also show the badge and give status 5dp of right padding.
                    // The other visible paths set that padding back to 0, so it does not carry
                    // over to recycled rows.
                    if ("3".equals(type)) {
                        status.setTextColor(Color.parseColor("#FFDF83"));
                        status.setVisibility(View.VISIBLE);
                        badge.setVisibility(View.VISIBLE);
                        status.setPadding(0,0, AppUtils.dpToPx(context, 5), 0);
                    } else {
                        status.setVisibility(View.VISIBLE);
                        status.setTextColor(Color.parseColor("#FFDF83"));
                        status.setPadding(0,0,0,0);
                    }

                } else if("-1".equals(status_str) || "3".equals(status_str)) {  //Hide
                    status.setVisibility(View.GONE);
                } else {
                    status.setVisibility(View.GONE);
                }
                // The record image gets a 5dp corner transformation, shows ic_logo while loading
                // and ic_expand_error on failure; all four setSquareCorners flags are true.
                RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, AppUtils.dpToPx(context, 5));
                transformation.setSquareCorners(true, true, true, true);
                GlideApp.with(context)
                        .load(transaction.getImg())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_logo).transform(transformation))
                        .error(R.drawable.ic_expand_error)
                        .centerInside()
                        .into(icon);
            } else {
                // Same image load as above but without centerInside, and status is hidden because
                // these types carry no status label.
                status.setVisibility(View.GONE);
                RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, AppUtils.dpToPx(context, 5));
                transformation.setSquareCorners(true, true, true, true);
                GlideRequest<Drawable> request = GlideApp.with(context).load(transaction.getImg());
                request.apply(new RequestOptions().placeholder(R.drawable.ic_logo).transform(transformation))
                        .error(R.drawable.ic_expand_error)
                        .into(icon);
            }

        }
    }
}
