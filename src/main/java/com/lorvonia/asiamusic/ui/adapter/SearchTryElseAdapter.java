/*
 * RecyclerView adapter for item_search_try_else rows that reports zero items, so RecyclerView
 * never asks it to create or bind a row. Its static ViewHolder looks up a cover, a play icon,
 * title and subtitle texts and three more images once for each inflated view.
 */
package com.lorvonia.asiamusic.ui.adapter;

import com.lorvonia.asiamusic.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SearchTryElseAdapter extends RecyclerView.Adapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return createViewHolder(parent);
    }

    @NonNull
    public SearchTryElseAdapter.ViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
        return new SearchTryElseAdapter.ViewHolder(LayoutInflater.from(null)
                .inflate(R.layout.item_search_try_else, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // getItemCount() is always 0, so no item is ever bound
        throw null;
    }

    @Override
    public int getItemCount() {
        // Fixed at zero regardless of any data. Returning a positive count would start calls to
        // the creation and binding methods above.
        return 0;
    }

    /**
     * Static, so the holder keeps no reference to the adapter. Each field is found by id in the
     * itemView passed to the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage, playImage;
        public TextView titleText, subtitleText;
        public ImageView moreImage, checkImage, deleteImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_icon);
            playImage = itemView.findViewById(R.id.iv_play_in_header);
            titleText = itemView.findViewById(R.id.tv_name);
            subtitleText = itemView.findViewById(R.id.tv_desc);
            moreImage = itemView.findViewById(R.id.iv_play);
            checkImage = itemView.findViewById(R.id.iv_more);
            deleteImage = itemView.findViewById(R.id.iv_enter);
        }

    }
}
