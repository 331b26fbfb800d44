/*
 * Shows top-up promotions as cards from item_pro_topup_layout, each holding a nested two-column
 * grid of recharge amounts. onBindViewHolder titles a card by the promotion's child_type and
 * prints its date range reformatted to day-month-year. It then gives the nested RecyclerView a
 * fresh GridLayoutManager and a fresh InnerAdapter over the config's amount list. InnerAdapter
 * shows each amount's bonus line and its money-plus-bonus total, and narrows the last cell when
 * the count is odd. The card's top-up button gets a PromotionTopupOffersClickListener built from
 * this adapter and the holder.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import app.ui.list.GridSpanSizeLookup;
import app.ui.list.PromotionTopupOffersClickListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.ui.scratch.widget.CustomDecoration;

import java.util.List;

public class PromotionTopupOffersAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Backing list for the cards; null counts as empty in getItemCount.
     */
    public List<PromotionInfoBean> promotions;
    /**
     * Replaced on every bind, so it refers to the inner adapter of the most recently bound card.
     */
    public InnerAdapter innerAdapter;
    public TopupItemListener listener;
    public PromotionTopupOffersAdapter(Context context, List<PromotionInfoBean> promotions) {
        this.context = context;
        this.promotions = promotions;
    }

    @Override
    public int getItemCount() {
        return promotions == null? 0: promotions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.actionText.setOnClickListener(new PromotionTopupOffersClickListener(this, viewHolder));

        PromotionInfoBean promotionInfo = promotions.get(position);
        // child_type "4" and "5" pick between the top-up and first-recharge titles.
        if ("4".equals(promotionInfo.getChild_type())) {
            viewHolder.titleText.setText(context.getString(R.string.promotion_topup_offers_name));
        }
        else if ("5".equals(promotionInfo.getChild_type())) {
            viewHolder.titleText.setText(context.getString(R.string.promotion_first_recharge_offers_name));
        }

        PromotionInfoBean.DateRangeBean dateRange = promotionInfo.getDate_range();
        viewHolder.dateText.setVisibility(View.VISIBLE);
        // Both ends are parsed with the pattern yyyy-MM-dd HH:mm:ss and printed as dd-MM-yyyy,
        // which drops the time of day, before going into the period string as start and end.
        String s_start_date = AppUtils.reformatDate(dateRange.getStart(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
        String s_end_date = AppUtils.reformatDate(dateRange.getEnd(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
        viewHolder.dateText.setText(String.format(context.getString(R.string.promotion_topup_offers_dtae_period), s_start_date, s_end_date));

        // A new two-span manager on each bind, with a GridSpanSizeLookup built from this adapter
        // and that manager, so the nested grid is laid out for the promotion now bound.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
        viewHolder.amountList.setLayoutManager(layoutManager);
        // A recycled holder keeps its decoration, so it is only added once
        if (viewHolder.amountList.getItemDecorationCount() == 0) {
            viewHolder.amountList.addItemDecoration(new CustomDecoration(AppUtils.dpToPx(context, 10.0F), AppUtils.dpToPx(context, 15.0F), 0, 0));
        }
        // The nested list gets a new adapter per bind over this promotion's amount_list; a null
        // list gives an empty grid through InnerAdapter.getItemCount.
        innerAdapter = new InnerAdapter(context, promotionInfo.getConfig().getAmount_list());
        viewHolder.amountList.setAdapter(innerAdapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pro_topup_layout, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView titleText, dateText, actionText;
        public RecyclerView amountList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.titleTextView);
            dateText = itemView.findViewById(R.id.dateTextView);
            actionText = itemView.findViewById(R.id.topupBtn);
            amountList = itemView.findViewById(R.id.amountList);

        }
    }

    /**
     * Binds one promotion's amount entries into item_pro_topup_item_layout cells; it shares only
     * the Context with the outer adapter.
     */
    public static class InnerAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<PromotionInfoBean.AmountListBean> amounts;
        public InnerAdapter(Context context, List<PromotionInfoBean.AmountListBean> amounts) {
            this.context = context;
            this.amounts = amounts;
        }

        @Override
        public int getItemCount() {
            return amounts == null? 0: amounts.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            InnerViewHolder viewHolder = (InnerViewHolder) holder;
            PromotionInfoBean.AmountListBean amount = amounts.get(position);
            // The bonus line shows the money field, and the large amount shows money plus bonus:
            // money "100" and bonus "20" give 120, which is turned back into a string for
            // formatAmount. Both fields must be whole-number strings for Integer.parseInt.
            String bonusText = context.getString(R.string.promotion_topup_offers_bonus) + " " + AppUtils.formatAmount(amount.getMoney());
            viewHolder.bonusText.setText(bonusText);
            int amountInt = Integer.parseInt(amount.getMoney());

            int total = amountInt + Integer.parseInt(amount.getBonus());
            viewHolder.amountText.setText(AppUtils.formatAmount(total + ""));

            // With an odd count the last cell gets half of the screen width less 60dp, and every
            // other cell is reset to MATCH_PARENT because holders are reused. For example, five
            // amounts give four full cells in two rows and a half-width fifth cell. With an even
            // count the layout params are left as they are.
            if ((getItemCount() % 2) != 0) {
                if (position == (getItemCount() - 1)) {
                    int newWidth = AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 60.0F);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(newWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
                    viewHolder.itemLayout.setLayoutParams(lp);
                }
                else {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    viewHolder.itemLayout.setLayoutParams(lp);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InnerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pro_topup_item_layout, parent, false));
        }

        public static class InnerViewHolder extends RecyclerView.ViewHolder{

            public TextView amountText, bonusText;
            public LinearLayout itemLayout;
            public InnerViewHolder(@NonNull View itemView) {
                super(itemView);

                amountText = itemView.findViewById(R.id.totalAmountTextView);
                bonusText = itemView.findViewById(R.id.bonusTextView);

                itemLayout = itemView.findViewById(R.id.itemLayout);

            }
        }
    }

    public interface TopupItemListener {
    }
}
