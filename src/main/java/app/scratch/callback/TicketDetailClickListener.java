/*
 * Click handler for the ticket-detail button, shown when both the product type and the order type
 * are "1". It opens TicketDataShowActivity with the scratch id of the first entry in the
 * activity's current order.
 */
package app.scratch.callback;

import android.view.View;

import com.lorvonia.asiamusic.ui.scratch.activity.ScratchRecordDetailActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.TicketDataShowActivity;
import com.lorvonia.asiamusic.ui.scratch.response.ScratchOrderDataBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TicketDetailClickListener implements View.OnClickListener {
    public final ScratchRecordDetailActivity activity;

    public TicketDetailClickListener(ScratchRecordDetailActivity scratchRecordDetailActivity) {
        this.activity = scratchRecordDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // The instrumentation calls bracket the click. The body reads entry 0 of the order's list,
        // so that list must not be empty.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        TicketDataShowActivity.start(activity, ((ScratchOrderDataBean.ListBean) this.activity.orderData.getList().get(0)).getScratch_id());
        NBSActionInstrumentation.onClickEventExit();
    }
}
