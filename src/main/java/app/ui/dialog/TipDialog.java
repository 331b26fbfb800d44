/*
 * Builds a tip dialog from the tip_dialog layout, with a message and one confirm button. The
 * confirm button and a close view both close it through closeDialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvonia.asiamusic.R;

public final class TipDialog extends CommonDialogBuilder<TipDialog> {
    public TextView messageView;
    public Button confirmButton;

    public TipDialog(Context context) {
        super(context);
        setCustomView(R.layout.tip_dialog);
        closeOnClick = true;
        setupViews();
        messageView = findViewById(R.id.messageView);
        confirmButton = findViewById(R.id.confirmButton);
        setOnClickListener(confirmButton);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The confirm and close views both close the dialog the same way; any other id is ignored.
        if (id == R.id.confirmButton) {
            closeDialog();
        } else if (id == R.id.closeView) {
            closeDialog();
        }
    }
}
