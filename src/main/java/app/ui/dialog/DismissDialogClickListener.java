/*
 * Dismisses the dialog held in DialogHolder when clicked, doing nothing if none is stored or it is
 * not showing, with the click reported to the monitoring agent.
 */
package app.ui.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DismissDialogClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (DialogHolder.dialog != null && DialogHolder.dialog.isShowing()) {
            DialogHolder.dialog.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
