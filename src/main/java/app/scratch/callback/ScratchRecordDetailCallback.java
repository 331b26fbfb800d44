/*
 * Fills the scratch record detail screen from the order reply. It stores the order on the
 * activity, loads the product image with rounded corners, and writes the name, prize, amount, net
 * pay and time. For product type "1" it shows the single entry's serial number and either a
 * ticket-detail button or a scratch-again button. For other types it hides the serial and
 * prize-level rows and lists the order's entries in a ScratchRecordDetailAdapter with child and
 * item click listeners. The content layout is made visible only after every field is set.
 */
package app.scratch.callback;

import android.view.View;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import app.ui.input.RoundedCornersTransformation;
import app.util.Helpers;
import com.bumptech.glide.request.RequestOptions;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchRecordDetailActivity;
import com.lorvonia.asiamusic.ui.scratch.adapter.ScratchRecordDetailAdapter;
import com.lorvonia.asiamusic.ui.scratch.response.ScratchOrderDataBean;

public class ScratchRecordDetailCallback extends HttpCallback<HttpData<ScratchOrderDataBean>> {
    public final ScratchRecordDetailActivity activity;

    public ScratchRecordDetailCallback(ScratchRecordDetailActivity scratchRecordDetailActivity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = scratchRecordDetailActivity;
    }

    @Override
    public void onSucceed(HttpData<ScratchOrderDataBean> obj) {
        HttpData httpData = (HttpData) obj;
        ScratchOrderDataBean orderData = (ScratchOrderDataBean) httpData.getData();
        // The order is stored on the activity first because the listeners created below read
        // orderData from the activity when clicked.
        this.activity.orderData = orderData;
        String p_type = activity.orderData.getInfo().getP_type();
        String type = activity.orderData.getInfo().getType();
        // The corner radius is 5 dp, converted to pixels by AppUtils.dpToPx for this context.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(activity.getContext(), AppUtils.dpToPx(activity.getContext(), 5.0f));
        roundedCornersTransformation.setSquareCorners(true, true, true, true);
        Helpers.applyTransformError((RequestOptions) Helpers.placeholderRequest(R.drawable.default_avatar), roundedCornersTransformation, GlideApp.with(activity).load(activity.orderData.getInfo().getP_img()), R.drawable.logo_main).into(activity.productImage);
        String send = activity.orderData.getInfo().getSend();
        // When send is present, the popularity string follows the name in parentheses, formatted
        // with the order's buy value and send.
        if (AppUtils.isEmpty(send)) {
            activity.productName.setText(activity.orderData.getInfo().getP_name());
        } else {
            activity.productName.setText(activity.orderData.getInfo().getP_name() + "(" + String.format(activity.getString(R.string.popularity), new Object[]{activity.orderData.getInfo().getBuy(), send}) + ")");
        }
        // No prize is shown when type is "0", or when the payout is empty or "0" after trimming.
        // The money text goes INVISIBLE and keeps its space, while the level rows go GONE.
        if ("0".equals(type) || AppUtils.isEmpty(activity.orderData.getInfo().getPayout()) || "0".equals(activity.orderData.getInfo().getPayout().trim())) {
            activity.prizeMoneyText.setVisibility(View.INVISIBLE);
            activity.prizeLevelTitle.setVisibility(View.GONE);
            activity.prizeLevelText.setVisibility(View.GONE);
        } else {
            activity.prizeMoneyText.setVisibility(View.VISIBLE);
            activity.prizeMoneyText.setText(activity.getString(R.string.txt_prizeMoney) + ":" + activity.getString(R.string.title_money) + " " + AppUtils.formatAmount(activity.orderData.getInfo().getPayout()));
            activity.prizeLevelTitle.setVisibility(View.VISIBLE);
            activity.prizeLevelText.setVisibility(View.VISIBLE);
            // Only product type "1" sets a level here, read from list entry 0. For other types the
            // level rows are hidden again in the else branch below.
            if ("1".equals(p_type)) {
                activity.prizeLevelText.setText(activity.getString(R.string.title_prize_level) + " " + ((ScratchOrderDataBean.ListBean) activity.orderData.getList().get(0)).getLevel());
            }
        }
        activity.amountText.setText(activity.getString(R.string.title_money) + " " + AppUtils.formatAmount(activity.orderData.getInfo().getAmount()));
        activity.netPayText.setText(activity.getString(R.string.title_money) + " " + AppUtils.formatAmount(activity.orderData.getInfo().getNet_pay()));
        activity.addTimeText.setText(activity.orderData.getInfo().getAdd_time());
        // A product type "1" order is shown as a single ticket: the list is hidden and entry 0
        // supplies the serial number.
        if ("1".equals(p_type)) {
            ScratchOrderDataBean.ListBean bean = (ScratchOrderDataBean.ListBean) activity.orderData.getList().get(0);
            activity.serialNumberText.setText(bean.getSerial_number());
            activity.recyclerView.setVisibility(View.GONE);
            // Order type "1" offers the ticket detail view; any other type offers scratching again
            // instead.
            if ("1".equals(type)) {
                activity.ticketDetailButton.setVisibility(View.VISIBLE);
                activity.scratchAgainButton.setVisibility(View.GONE);
                activity.ticketDetailButton.setOnClickListener(new TicketDetailClickListener(activity));
            } else {
                activity.ticketDetailButton.setVisibility(View.GONE);
                activity.scratchAgainButton.setVisibility(View.VISIBLE);
                activity.scratchAgainButton.setOnClickListener(new ScratchAgainClickListener(activity, orderData));
            }
        } else {
            activity.serialNumberTitle.setVisibility(View.GONE);
            activity.serialNumberText.setVisibility(View.GONE);
            activity.prizeLevelTitle.setVisibility(View.GONE);
            activity.prizeLevelText.setVisibility(View.GONE);
            activity.listTitle.setText(activity.getString(R.string.title_sales_count));
            activity.ticketDetailButton.setVisibility(View.GONE);
            ScratchRecordDetailAdapter scratchRecordDetailAdapter = new ScratchRecordDetailAdapter(activity);
            // Child clicks on the view with id sl start a new ticket, while plain row clicks open
            // the ticket display.
            scratchRecordDetailAdapter.setOnChildClickListener(R.id.sl, new ScratchItemClickListener(activity, scratchRecordDetailAdapter, orderData));
            scratchRecordDetailAdapter.setOnItemClickListener(new ScratchItemOpenListener(activity, scratchRecordDetailAdapter));
            activity.recyclerView.setAdapter(scratchRecordDetailAdapter);
            // Data is assigned after the adapter is attached, and notifyDataSetChanged makes the
            // list redraw with it.
            scratchRecordDetailAdapter.data = activity.orderData.getList();
            scratchRecordDetailAdapter.notifyDataSetChanged();
        }
        activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
