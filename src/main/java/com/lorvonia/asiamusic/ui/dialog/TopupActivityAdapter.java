/*
 * Shows top-up amount options from a promotion in a RecyclerView. Each row shows money plus bonus
 * as a grouped total, and the money alone with a label and the currency unit. When the number of
 * items is odd, the last row is narrowed to half of a reduced screen width. All other rows stretch
 * to full width.
 */
package com.lorvonia.asiamusic.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;

import java.util.List;

    public class TopupActivityAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<PromotionInfoBean.AmountListBean> items;

        public TopupActivityAdapter(Context context, List<PromotionInfoBean.AmountListBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows. Binding still reads the list directly, which is
            // safe only because no rows are requested when it is null.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.layout_topup_activity_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;

            PromotionInfoBean.AmountListBean item = items.get(position);

            // Bonus and money arrive as strings and are parsed on every bind. A null or
            // non-numeric value makes parseFloat throw during binding.
            float gift = Float.parseFloat(item.getBonus());
            float amount = Float.parseFloat(item.getMoney());
            float total = gift+amount;

            // The total is formatted from a float's string form. For example, bonus "5" and money
            // "20" give 25.0, so "25.0" is passed to formatGroupedNumber.
            viewHolder.totalText.setText(new StringBuilder(" ")
                    .append(AppUtils.formatGroupedNumber(total+"")).toString());
            viewHolder.moneyText.setText(context.getString(R.string.gotv_topup_amount) + " " +
                    context.getResources().getString(R.string.money_unit) + " " +
                            AppUtils.formatGroupedNumber(item.getMoney()));

            // With an odd item count, the last item is narrowed to half the width
            if (getItemCount()%2 != 0){
                // Only the final position is narrowed. With 5 items, position 4 gets the half
                // width and positions 0–3 get full width. When the count is even, neither branch
                // runs and the container's params are left as they are.
                if (position == getItemCount()-1){
                    // The usable width is the screen width minus 130dp, halved for the row. For
                    // example, a 1080px screen where dpToPx returns 390 gives 690, so the row is
                    // 345px wide and 60dp tall.
                    int size = AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 130);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size/2, AppUtils.dpToPx(context, 60));
                    viewHolder.container.setLayoutParams(params);
                } else {
                    // A width of -1 is MATCH_PARENT, so every row except the last fills the parent
                    // at the same fixed 60dp height.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, AppUtils.dpToPx(context, 60));
                    viewHolder.container.setLayoutParams(params);
                }
            }

        }

        public static class ViewHolder extends RecyclerView.ViewHolder{

            public TextView totalText, moneyText;
            public LinearLayout container;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                totalText = itemView.findViewById(R.id.totalText);
                moneyText = itemView.findViewById(R.id.moneyText);
                container = itemView.findViewById(R.id.container);
            }
        }
    }
