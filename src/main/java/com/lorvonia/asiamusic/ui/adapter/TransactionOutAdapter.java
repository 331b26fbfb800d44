/*
 * Declares a RecyclerView adapter whose rows come from text_group_item, each holder keeping its
 * title text and a nested RecyclerView. getItemCount reports zero, so a RecyclerView using it asks
 * for no rows to be bound.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.R;

public class TransactionOutAdapter  extends RecyclerView.Adapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent);
    }

    @NonNull
    public ViewHolder inflateHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.text_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, final int position) {
        ViewHolder holder = (ViewHolder) h;
        throw null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView recycler;
        /**
         * Both views are looked up once per holder, so later binds do not search the view tree
         * again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            recycler = itemView.findViewById(R.id.recycler_view);

        }
    }
}
