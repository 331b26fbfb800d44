/*
 * Lists top-up channels, each with a logo, name and checkbox, and records which rows are checked
 * in selectedItems, keyed by adapter position. toggleSelection applies the choice rules set by
 * maxSelected and selectMode and refreshes the rows it changes. selectPositions marks rows in
 * bulk. onBindView reads the checkbox state back from the map, so the map is the only source of
 * checked state.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.response.TransactionChannelBean;

import java.util.HashMap;

public final class TopupAdapter extends AppAdapter<TransactionChannelBean> {

    /**
     * When maxSelected is also 1, a value of 1 makes single choice sticky: the checked row cannot
     * be unchecked by toggling it again.
     */
    public int selectMode = 1;
    /**
     * Cap on checked rows. The default leaves the count unbounded, and a value of 1 turns on
     * single-choice behaviour in toggleSelection and onBindView.
     */
    public int maxSelected = Integer.MAX_VALUE;
    /**
     * Keys are adapter positions, not item ids, so an entry refers to whatever item sits at that
     * position after the data changes.
     */
    @SuppressLint("UseSparseArrays")
    public final HashMap<Integer, Object> selectedItems = new HashMap<>();

    public TopupAdapter(Context context) {
        super(context);
    }

    /**
     * Toggle on/off an item in position specified by @param position.
     *
     * @param position item in adapter's data set to check or uncheck
     */
    public void toggleSelection(int position) {
        // Trace with maxSelected 1 and selectMode 1: toggling the checked row returns early with
        // no change. Toggling another row clears the map and refreshes every row so the old tick
        // disappears, then stores the new row because size 0 < 1.
        if (selectedItems.containsKey(position)) {
            // In single choice mode the only checked item stays checked
            boolean atLeastOne = maxSelected == 1 && selectMode == 1;
            if (atLeastOne) return;
            selectedItems.remove(position);
            notifyItemChanged(position);
        } else {
            // For single choice we need to clear previously checked items (visually too)
            if (maxSelected == 1) {
                selectedItems.clear();
                notifyItemRangeChanged(0, getItemCount());
            }
            // With a cap above 1, for example 3 with three rows already checked, a fourth toggle
            // adds nothing and shows the max_selected string formatted with the cap.
            if (selectedItems.size() < maxSelected) {
                selectedItems.put(position, data.get(position));
                notifyItemChanged(position);
            } else {
                String msg = String.format(getString(R.string.max_selected), maxSelected);
                ToastUtils.show(msg);
            }

        }
    }

    /**
     * Marks each given position as checked without checking maxSelected or removing earlier
     * entries, then redraws the whole list. Items are read through getItem, while toggleSelection
     * reads data directly.
     */
    public void selectPositions(int ...pos) {
        for (int position : pos) {
            selectedItems.put(position, getItem(position));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelViewHolder();
    }

    /**
     * ViewHolder
     */
    public final class ChannelViewHolder extends BaseAdapter.ViewHolder {

        public AppCompatImageView logo = findViewById(R.id.icon);
        public final TextView name = findViewById(R.id.name);
        public final CheckBox checkBox = findViewById(R.id.cb);

        public View divider = findViewById(R.id.divider);

        public ChannelViewHolder() {
            super(R.layout.topup_item);
        }

        @Override
        public void onBindView(int position) {
            TransactionChannelBean channel = data.get(position);
            GlideApp.with(context)
                    .load(channel.getLogo())
                    .override(AppUtils.dpToPx(context, 32f), AppUtils.dpToPx(context, 21f))
                    .into(logo);
            name.setText(channel.getName());
            // Checked state comes only from selectedItems, which also clears the tick on a
            // recycled row that was checked at another position.
            checkBox.setChecked(selectedItems.containsKey(position));
            // The box never changes its own state. In single-choice mode it stays enabled but
            // ignores taps; otherwise it is disabled. Either way, selection changes have to go
            // through toggleSelection.
            if (maxSelected == 1) {
                checkBox.setClickable(false);
            } else {
                checkBox.setEnabled(false);
            }
            // The last row hides its divider, and the else branch restores it because holders are
            // reused at other positions.
            if (position == getItemCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

        }
    }
}
