/*
 * Binds the price options of one commodity as selectable cards. Each card shows a price, a buy or
 * buy-and-send label, a highlight taken from the item's own isSelect flag and an optional discount
 * badge. Whether that badge looks active or sold out depends on the parent commodity field, whose
 * all_times and use_times counts are shared by every row. When the number of items is odd, the
 * last card is given half the usable screen width.
 */
package com.lorvonia.asiamusic.ui.scratch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

import app.util2.AppUtils;

public class PricesAdapter extends AppAdapter<CommodityBean.InfoBean.ListBean> {

    public int selectedPosition = 0;
    /**
     * This is the parent commodity. It must be set before binding any item whose discount_type is
     * "1" or "2", because onBindView reads the times counts from this field rather than from the
     * row.
     */
    public CommodityBean commodity ;

    public PricesAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PriceHolder();
    }

    public final class PriceHolder extends ViewHolder {

        public TextView buyText;
        public TextView amountText;
        public LinearLayout background;
        public LinearLayout badgeLayout;
        public TextView badgeValueText;
        public TextView badgeUnitText;
        public RelativeLayout itemLayout;

        public PriceHolder() {
            super(R.layout.item_commodity_price);
            buyText = findViewById(R.id.tv_buy);
            amountText = findViewById(R.id.tv_amount);
            background = findViewById(R.id.ll_background);
            badgeLayout = findViewById(R.id.ll_discount_badge);
            badgeValueText = findViewById(R.id.tv_discount_value);
            badgeUnitText = findViewById(R.id.tv_discount_unit);
            itemLayout = findViewById(R.id.rl_price_item);
        }

        @Override
        public void onBindView(int position) {
            // This local shadows the adapter's commodity field, so the parent is reached below as
            // PricesAdapter.this.commodity.
            CommodityBean.InfoBean.ListBean commodity = data.get(position);
            String text_buy = commodity.getBuy();
            String text_send = commodity.getSend();
            amountText.setText(getString(R.string.home_screen_price) + " "
                    + AppUtils.formatAmount(commodity.getAmount()));

            // With no send value, the label is just the buy text; otherwise buy_order_buy_send is
            // filled with buy and then send.
            if (AppUtils.isEmpty(text_send)) {
                buyText.setText(text_buy);
            } else {
                String buyText_ = String.format(getString(R.string.buy_order_buy_send), text_buy,
                        text_send);
                buyText.setText(buyText_);
            }

            // Selection comes from each item's isSelect flag, not from selectedPosition, so
            // changing the selection means updating the flags and refreshing the rows.
            if (commodity.isSelect()) {
                buyText.setTextColor(getResources().getColor(R.color.highlight_text));
                amountText.setTextColor(getResources().getColor(R.color.highlight_text));
                background.setBackgroundResource(R.drawable.buy_order_selected_yes);
            } else {
                buyText.setTextColor(getResources().getColor(R.color.black_alpha));
                amountText.setTextColor(getResources().getColor(R.color.black_alpha));
                background.setBackgroundResource(R.drawable.buy_oder_selected_no);
            }

            if (getItemCount() % 2 != 0) {
                //数量为单数时
                if (position == getItemCount() - 1) {
                    //最后一个特殊处理
                    int totoalW = AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 20) - AppUtils.dpToPx(context, 24);
                    // For example, if 20 dp and 24 dp convert to 60 and 72 px on a 1080 px screen,
                    // the last card gets (1080 - 60 - 72) / 2 = 474 px, while the other cards fill
                    // their parent.
                    LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(totoalW / 2,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    itemLayout.setLayoutParams(lllp);
                } else {
                    LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    itemLayout.setLayoutParams(lllp);
                }
            }

            // Only discount_type "1" (percent) and "2" (amount) get a badge; any other code hides
            // it.
            if ("1".equals(commodity.getDiscount_type())
                    || "2".equals(commodity.getDiscount_type())) {
                badgeLayout.setVisibility(View.VISIBLE);
                int allTimes = 0;
                int useTimes = 0;
                // A failed parse of either count leaves both allTimes and useTimes at 0, so the
                // remaining count is 0 and the sold-out styling is used. parseInt also throws
                // NumberFormatException for null.
                try {
                    allTimes = Integer.parseInt(PricesAdapter.this.commodity.getAll_times());
                    useTimes = Integer.parseInt(PricesAdapter.this.commodity.getUse_times());
                } catch (NumberFormatException e) {
                    allTimes = 0;
                }
                // Remaining uses are allTimes - useTimes. For example, 5 and 3 leave 2, so the
                // coloured badge is shown, while 5 and 5 leave 0 and fall through to the sold-out
                // branch.
                if ((allTimes - useTimes) > 0) {
                    if ("1".equals(commodity.getDiscount_type())) {
                        badgeValueText.setTextColor(Color.WHITE);
                        badgeValueText.setTextSize(12);
                        // The percent badge uses 12 sp text, with a value such as "15%" and the
                        // unit OFF. The amount badge below uses smaller 8 sp text, with sell_out
                        // as the value and the formatted discount as the unit.
                        badgeLayout.setBackgroundResource(R.drawable.buy_order_discount_yellow);
                        badgeValueText.setText(commodity.getDiscount() + "%");
                        badgeUnitText.setText("OFF");
                    } else {
                        //discount
                        badgeValueText.setTextColor(Color.WHITE);
                        badgeValueText.setTextSize(8);
                        badgeLayout.setBackgroundResource(R.drawable.buy_order_discount_red);
                        badgeValueText.setText(getString(R.string.sell_out));
                        badgeUnitText.setText(AppUtils.formatAmount(commodity.getDiscount()));
                    }
                } else {
                    //sell out
                    badgeLayout.setBackgroundResource(R.drawable.buy_order_discount);
                    // Sold-out rows share one background drawable but keep the same texts and
                    // sizes as the active badges; only the background differs.
                    if ("1".equals(commodity.getDiscount_type())) {
                        badgeValueText.setTextColor(Color.WHITE);
                        badgeValueText.setTextSize(12);
                        badgeValueText.setText(commodity.getDiscount() + "%");
                        badgeUnitText.setText("OFF");
                    } else {
                        //discount
                        badgeValueText.setTextColor(Color.WHITE);
                        badgeValueText.setTextSize(8);
                        badgeValueText.setText(getString(R.string.sell_out));
                        badgeUnitText.setText(AppUtils.formatAmount(commodity.getDiscount()));
                    }
                }
            } else {
                badgeLayout.setVisibility(View.GONE);
            }
        }

    }

}
