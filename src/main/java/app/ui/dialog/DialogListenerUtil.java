/*
 * One static method taking a listener and a dialog; its body is empty.
 */
package app.ui.dialog;

import com.hjq.base.BaseDialog;

public final class DialogListenerUtil {

    public static void bindListener(DialogLifecycleListener2 listener, BaseDialog dialog) {
    }
}
