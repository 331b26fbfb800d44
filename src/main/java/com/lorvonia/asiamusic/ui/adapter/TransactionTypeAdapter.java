/*
 * Shows each string in data as a transaction-type label and styles the label at position 0
 * differently from the rest. The styling depends only on position, and nothing here tracks a
 * selection.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;

public class TransactionTypeAdapter  extends AppAdapter<String> {

    /**
     * Protected, so only subclasses or classes in this package can create one, and it passes no
     * context.
     */
    protected TransactionTypeAdapter() {
        super(null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder();
    }

    @NonNull
    public TypeViewHolder newViewHolder() {
        return new TypeViewHolder();
    }

    public final class TypeViewHolder extends BaseAdapter.ViewHolder {

        public TextView label = findViewById(R.id.label_type);
        public TypeViewHolder() {
            super(R.layout.transaction_type_item);
        }

        @Override
        public void onBindView(int position) {
            // Colour and background are both set in each branch because a recycled holder can move
            // between position 0 and the other positions.
            if (position == 0) { // First item is highlighted
                label.setTextColor(getResources().getColor(R.color.color_white));
                label.setBackgroundResource(R.drawable.trans_1);
            } else {
                label.setTextColor(getResources().getColor(R.color.color_666666));
                label.setBackgroundResource(R.drawable.trans_2);
            }
            label.setText(data.get(position));
        }
    }
}
