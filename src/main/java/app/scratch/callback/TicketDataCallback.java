/*
 * Applies a fetched ticket to the scratch screen. It stores the ticket on the activity and saves
 * its serial number plus a JSON copy in local storage. It then builds the ticket view and resets
 * the action button to its buy label; on failure only the button is made clickable again.
 */
package app.scratch.callback;

import com.google.gson.Gson;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.response.TicketDataBean;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TicketDataCallback extends HttpCallback<HttpData<TicketDataBean>> {
    public final ScratchActivity activity;
    public TicketDataCallback(ScratchActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.actionButton.setClickable(true);
    }

    @Override
    public void onSucceed(HttpData<TicketDataBean> data) {
        final HttpData<TicketDataBean> bean = (HttpData<TicketDataBean>) data;
        activity.ticketData = bean.getData();
        Gson gson = new Gson();
        // Both keys are written before setupTicket runs, and the JSON goes through the
        // instrumented Gson wrapper rather than calling gson directly.
        app.util2.AppUtils.putLocalString(activity, "register_free_ticket_number", activity.ticketData.getSerial_number());
        app.util2.AppUtils.putLocalString(activity, "register_free_ticket_info", NBSGsonInstrumentation.toJson(gson, activity.ticketData));
        String tag = activity.tag;
        activity.ticketData.toString();
        // setupTicket reads the activity's ticketData, so the assignment above has to come first.
        activity.setupTicket();
        activity.actionButton.setText(activity.getString(R.string.scratch_buy_button));
        activity.actionButton.setClickable(true);
    }
}
