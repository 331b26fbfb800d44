/*
 * Static cancel-notification helper whose empty body makes calls do nothing.
 */
package app.scratch.dialog;

import com.hjq.base.BaseDialog;

public final class DialogUtils {
    public static void notifyCancel(BuyTicketsListener listener,
                                    BaseDialog dialog) {
    }


}
