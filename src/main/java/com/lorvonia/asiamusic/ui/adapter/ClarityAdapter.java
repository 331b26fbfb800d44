/*
 * Shows clarity labels as text rows and highlights the row at selectedIndex with the selected
 * background and bold green text; all other rows get plain grey styling. Holders come from the
 * base adapter's inflating ViewHolder and read their label from the base adapter's data list.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;

public class ClarityAdapter extends AppAdapter<String> {

    /**
     * -1 highlights nothing, because no position equals it. Nothing here changes this value or
     * refreshes rows, so callers must set it and notify the adapter.
     */
    public int selectedIndex = -1;
    public ClarityAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder and layout.
        return createItemViewHolder();
    }

    @NonNull
    public ClarityViewHolder createItemViewHolder() {
        return new ClarityViewHolder();
    }

    public final class ClarityViewHolder extends BaseAdapter.ViewHolder {
        public TextView textView;
        public ClarityViewHolder() {
            super(R.layout.item_clarity);
            textView = findViewById(R.id.tv_text);
        }

        @Override
        public void onBindView(int position) {
            // The label comes from the base adapter's data list at the bound position.
            String clarity = data.get(position);
            textView.setText(clarity);
            // Both branches set the background, colour and typeface, so a recycled row loses any
            // earlier highlight.
            if (selectedIndex == position) {
                textView.setBackgroundResource(R.drawable.selected_clarity_shape);
                textView.setTextColor(Color.parseColor("#64d26f"));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setBackgroundResource(R.color.normal_clarity);
                textView.setTextColor(Color.parseColor("#5d5d5d"));
                textView.setTypeface(Typeface.DEFAULT);
            }
        }

    }
}
