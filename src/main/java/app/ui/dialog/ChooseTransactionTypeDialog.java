/*
 * Shows a bottom sheet with a three-column grid of transaction types, lets the user pick one and,
 * on confirm, pushes the choice into TransactionActivity and reloads its list. The dialog owns the
 * types list and hands it to TransTypeAdapter. TypeClickListener is set as the adapter's listener
 * so that TransTypeClickListener can reach back and write selectedId and selectedName. The confirm
 * handler reads those two fields, so a row tap must come before confirm for them to be set.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.callback.TransactionListener;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.TranslationTypeBean;
import com.lorvonia.asiamusic.ui.activity.TransactionActivity;
import com.lorvonia.asiamusic.ui.dialog.TransTypeAdapter;
import com.lorvonia.asiamusic.ui.scratch.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

public final class ChooseTransactionTypeDialog extends BaseDialog.Builder<ChooseTransactionTypeDialog> {

    public Button confirmButton;
    public RecyclerView typeList;
    public ImageView closeButton;

    public TransTypeAdapter typeAdapter;

    /**
     * Starts empty; row taps look items up here by adapter position, so it must hold the same
     * items in the same order as the adapter's own list.
     */
    public List<TranslationTypeBean> types;

    /**
     * Both stay null until a row is tapped; confirming before that passes null on as the name text
     * and as the type id.
     */
    public String selectedId;
    public String selectedName;

    public TransactionTypeListener listener;

    public ChooseTransactionTypeDialog(Context context) {
        super(context);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_choose_transaction_type);

        closeButton = findViewById(R.id.iv_choose_type_close);

        typeList = findViewById(R.id.lv_choose_type);

        confirmButton = findViewById(R.id.btn_choose_type_confirm);

        types = new ArrayList<>();

        typeAdapter = new TransTypeAdapter(context, types);
        typeAdapter.listener = new TypeClickListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        typeList.setLayoutManager(layoutManager);

        typeList.addItemDecoration(new CustomDecoration(10, 10, 0, 0));
        typeList.setAdapter(typeAdapter);

        // Only these two views dispatch to onClick; row taps go through the adapter instead.
        setOnClickListener(closeButton, confirmButton);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_choose_type_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_choose_type_confirm) {
            if (listener != null) {
                // The cast assumes the listener is a TransactionListener; any other
                // implementation throws ClassCastException.
                TransactionListener callback = (TransactionListener) listener;
                callback.activity.typeText.setText(selectedName);
                TransactionActivity activity = callback.activity;
                activity.selectedTypeId = selectedId;
                activity.loadTransactions(false, "", selectedId, null);
            }
            dismiss();
        }
    }

    /** Gives the adapter's item click handler access to this dialog. */
    public static final class TypeClickListener implements TransTypeAdapter.OnTypeClickListener {

        public final ChooseTransactionTypeDialog dialog;

        public TypeClickListener(ChooseTransactionTypeDialog dialog) {
            this.dialog = dialog;
        }
    }
}
