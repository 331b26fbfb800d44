/*
 * Handles a tap on a transaction-type row. It records the tapped type in the owning
 * ChooseTransactionTypeDialog, reached by casting the adapter's listener to its TypeClickListener,
 * and marks that item as the only chosen one.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import com.lorvonia.asiamusic.http.response.TranslationTypeBean;
import com.lorvonia.asiamusic.ui.dialog.TransTypeAdapter;

public class TransTypeClickListener implements View.OnClickListener {

    public final TransTypeAdapter adapter;
    public final TransTypeAdapter.ViewHolder holder;

    public TransTypeClickListener(TransTypeAdapter adapter,
            TransTypeAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onClick(View v) {
        // A negative position means the holder no longer maps to an adapter item, so the tap is
        // ignored before any list lookup.
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        TransTypeAdapter.OnTypeClickListener listener = adapter.listener;
        if (listener != null) {
            int position = holder.getAdapterPosition();
            ChooseTransactionTypeDialog dialog = ((ChooseTransactionTypeDialog.TypeClickListener) listener).dialog;
            TranslationTypeBean bean = dialog.types.get(position);
            dialog.selectedId = bean.getId();
            dialog.selectedName = bean.getName();
        }

        // Clearing every choose flag before setting the tapped one keeps exactly one item marked,
        // even when no listener is set.
        for (int i = 0; i < adapter.items.size(); i++) {
            adapter.items.get(i).choose = false;
        }

        adapter.items.get(holder.getAdapterPosition()).choose = true;

        adapter.notifyDataSetChanged();
    }
}
