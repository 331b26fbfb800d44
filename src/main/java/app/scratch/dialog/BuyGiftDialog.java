/*
 * Builds the gift-purchase dialog. The constructor inflates the layout, binds its text views and a
 * three-column ticket grid, and registers the close and confirm buttons. Callers then chain
 * setPrice, setOriginalPrice, setCommodity and setTicketList, and each of these writes straight
 * into views or the adapter bound by the constructor. A click on either button reports to the
 * optional BuyGiftListener and then dismisses the dialog.
 */
package app.scratch.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.util2.AppUtils;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.scratch.adapter.ScratchTicketsAdapter;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public final class BuyGiftDialog {

    @NBSInstrumented
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        public TextView titleView;

        public TextView rateView;
        public TextView limitView;
        public TextView priceView;
        public TextView originalPriceView;
        public RecyclerView ticketList;
        public ScratchTicketsAdapter adapter;

        /**
         * Optional; when it is null, both buttons only dismiss the dialog.
         */
        public BuyGiftListener listener;
        public Context context;

        public Builder(Context context) {
            super(context);

            this.context = context;

            setContentView(R.layout.dialog_buy_gift);

            setGravity(Gravity.CENTER);
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            titleView = findViewById(R.id.tv_name);
            rateView = findViewById(R.id.tv_rate);
            limitView = findViewById(R.id.tv_limit);
            priceView = findViewById(R.id.tv_price);
            originalPriceView = findViewById(R.id.tv_original_price);
            // setFlags replaces the paint's whole flag set with strike-through alone, so the
            // original price is always drawn crossed out.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            ticketList = findViewById(R.id.rv_stamps);
            // Three cells per row, so the nine-cell threshold in setTicketList equals three full
            // rows.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            ticketList.setLayoutManager(layoutManager);
            adapter = new ScratchTicketsAdapter(context);
            ticketList.setAdapter(adapter);

            setOnClickListener(R.id.iv_close, R.id.btn_confirm);
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // The listener is notified before dismiss, so it gets the dialog while it is still
            // showing; a click on any other id is ignored.
            int i = v.getId();
            // Every listener buys in onCancel and re-enables its screen in onConfirm, so the
            // confirm button calls onCancel and the close button onConfirm.
            if (i == R.id.iv_close) {
                if (listener != null) {
                    listener.onConfirm(getDialog());
                }
                dismiss();
            } else if (i == R.id.btn_confirm) {
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
                dismiss();
            }
        }

        public BuyGiftDialog.Builder setPrice(String price) {
            // The pay label and the formatted amount are joined by one space, the same format
            // setOriginalPrice uses for the struck-through price.
            priceView.setText(getString(R.string.pay) + " " + AppUtils.formatAmount(price));
            return this;
        }

        public BuyGiftDialog.Builder setCommodity(CommodityBean commodity) {
            // Discount type "0" shows the rate tag in red and hides the limit, type "1" adds a
            // remaining-uses limit, and type "2" shows the total cut instead of the rate; any
            // other type leaves the views untouched.
            if ("0".equals(commodity.getDiscount_type())) {
                rateView.setText(String.format(getString(R.string.buy_gift_rate), commodity.getRate() + "%"));
                rateView.setBackgroundResource(R.drawable.bg_tag_red);
                limitView.setVisibility(View.INVISIBLE);
            } else if ("1".equals(commodity.getDiscount_type())) {
                // An all_times of "0" or "-1" means no limit, so the limit view is hidden and the
                // rate text is left as it was.
                if ("0".equals(commodity.getAll_times()) || "-1".equals(commodity.getAll_times())) {
                    // 不限次数
                    limitView.setVisibility(View.INVISIBLE);
                } else {
                    limitView.setVisibility(View.VISIBLE);
                    // Both counts must be decimal integers, since parseInt throws
                    // NumberFormatException otherwise. Example: all 5 and used 3 leave 2, so the
                    // tag is red and the limit text gets 5 and 2, while 5 used of 5 turns the tag
                    // grey.
                    int all_times = Integer.parseInt(commodity.getAll_times());
                    int use_times = Integer.parseInt(commodity.getUse_times());
                    rateView.setText(String.format(getString(R.string.buy_gift_rate), commodity.getRate() + "%"));
                    if ((all_times - use_times) > 0) { // 还有优惠
                        rateView.setBackgroundResource(R.drawable.bg_tag_red);
                        limitView.setText(String.format(getString(R.string.buy_gift_available_discount), all_times, all_times - use_times));
                    } else { // 用完
                        rateView.setBackgroundResource(R.drawable.bg_tag_grey);
                        limitView.setText(String.format(getString(R.string.buy_gift_unavailable_discount), all_times));
                    }
                }
            } else if ("2".equals(commodity.getDiscount_type())) {
                // 总价预设显示可以购买的次数和剩余数
                if ("0".equals(commodity.getAll_times()) || "-1".equals(commodity.getAll_times())) {
                    // 不限次数
                    limitView.setVisibility(View.INVISIBLE);
                } else {
                    limitView.setVisibility(View.VISIBLE);
                    int all_times = Integer.parseInt(commodity.getAll_times());
                    int use_times = Integer.parseInt(commodity.getUse_times());
                    if ((all_times - use_times) > 0) { // 还有优惠
                        rateView.setBackgroundResource(R.drawable.bg_tag_red);
                        limitView.setText(String.format(getString(R.string.buy_gift_available_discount), all_times, all_times - use_times));
                    } else { // 用完
                        rateView.setBackgroundResource(R.drawable.bg_tag_grey);
                        limitView.setText(String.format(getString(R.string.buy_gift_unavailable_discount), all_times));
                    }
                    // Unlike type "1", the rate text here is the total-cut string built from the
                    // raw rate and the formatted discount amount.
                    rateView.setText(String.format(getString(R.string.total_cut), commodity.getRate(), AppUtils.formatAmount(commodity.getDiscount())));
                }
            }
            return this;
        }

        public BuyGiftDialog.Builder setOriginalPrice(String originalPrice) {
            // An empty original price takes the view out of the layout with GONE, so it leaves no
            // gap.
            if (AppUtils.isEmpty(originalPrice)) {
                originalPriceView.setVisibility(View.GONE);
            } else {
                originalPriceView.setVisibility(View.VISIBLE);
                originalPriceView.setText(getString(R.string.pay) + " " + AppUtils.formatAmount(originalPrice));
            }
            return this;
        }

        public BuyGiftDialog.Builder setTicketList(CommodityBean.InfoBean infoBean) {
            if (infoBean == null) {
                return this;
            }
            List<CommodityBean.InfoBean.ListBean> list = infoBean.getList();
            // A null or empty list leaves the adapter's existing data unchanged.
            if (list != null && list.size() != 0) {
                //通过数字解析list
                ArrayList<CommodityBean.InfoBean.ListBean> tempLine = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Each entry is repeated getNumber times so the grid shows one cell per
                    // ticket; e.g. numbers 2 and 3 yield 5 cells, and a number of 0 or less adds
                    // none.
                    int number = list.get(i).getNumber();
                    for (int j = 0; j < number; j++) {
                        tempLine.add(list.get(i));
                    }
                }
                // The adapter's list is replaced as a whole, so notifyDataSetChanged is needed for
                // the grid to redraw.
                adapter.data = tempLine;
                adapter.notifyDataSetChanged();
                // More than nine cells go past three rows, so the dialog height is set to the
                // screen width minus 70dp; nine or fewer cells keep the height unchanged.
                if (tempLine.size() > 9) {
                    setHeight(AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context,70));
                }
            }
            return this;
        }
    }


}
