/*
 * Makes a click on the web view screen act like the back button by calling the activity's
 * onBackPressed. The call is wrapped in NBSActionInstrumentation enter and exit calls, which must
 * stay paired around the action.
 */
package app.callback;

import android.view.View;

import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WebviewBackClickListener implements View.OnClickListener {
    public final WebviewActivity activity;

    public WebviewBackClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        activity.onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }
}
