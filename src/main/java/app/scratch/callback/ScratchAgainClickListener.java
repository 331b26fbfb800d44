/*
 * Click handler for the scratch-again button on a record detail screen of product type "1". It
 * marks the detail activity for refresh and opens a ticket through
 * ScratchActivity.startTicketByKey. The arguments are the first list entry's scratch id, the
 * product id of the order passed in, and the product type of the activity's current order.
 */
package app.scratch.callback;

import android.view.View;

import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchRecordDetailActivity;
import com.lorvonia.asiamusic.ui.scratch.response.ScratchOrderDataBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ScratchAgainClickListener implements View.OnClickListener {
    public final ScratchOrderDataBean bean;
    public final ScratchRecordDetailActivity activity;

    public ScratchAgainClickListener(ScratchRecordDetailActivity scratchRecordDetailActivity, ScratchOrderDataBean scratchOrderDataBean) {
        this.activity = scratchRecordDetailActivity;
        this.bean = scratchOrderDataBean;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the click for instrumentation, and the exit call is
        // skipped if the body throws.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.needRefresh = true;
        // This reads list entry 0, so an empty order list throws IndexOutOfBoundsException here.
        ScratchActivity.startTicketByKey(this.activity, ((ScratchOrderDataBean.ListBean) this.activity.orderData.getList().get(0)).getScratch_id(), this.bean.getInfo().getProduct_id(), this.activity.orderData.getInfo().getP_type(), null);
        NBSActionInstrumentation.onClickEventExit();
    }
}
