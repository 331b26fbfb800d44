/*
 * Holds the transaction screen for the transaction-type listener interface and declares no methods
 * of its own.
 */
package app.callback;

import com.lorvonia.asiamusic.ui.activity.TransactionActivity;
import app.ui.dialog.TransactionTypeListener;

public class TransactionListener implements TransactionTypeListener {

    public final TransactionActivity activity;

    public TransactionListener(final TransactionActivity activity) {
        this.activity = activity;
    }

}
