/*
 * Click listener that sends an empty message with the given what code to a Handler, then dismisses
 * the dialog stored in DialogHolder if it is showing.
 */
package app.ui.dialog;

import android.os.Handler;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class HandlerMessageClickListener implements View.OnClickListener {

    public final Handler handler;
    public final int messageWhat;

    public HandlerMessageClickListener(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A null handler skips the message but the dialog is still dismissed; the message is
        // queued before the dismissal.
        if (handler != null) {
            handler.sendEmptyMessage(messageWhat);
        }

        if (DialogHolder.dialog != null && DialogHolder.dialog.isShowing()) {
            DialogHolder.dialog.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
