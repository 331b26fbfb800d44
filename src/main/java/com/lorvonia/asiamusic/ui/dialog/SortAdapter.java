/*
 * Shows a list of SortItem rows in a RecyclerView. Each row displays the item's sortName and marks
 * checked items with a visible check icon and a tinted background. Each bind hands the row's click
 * to a SortItemClickListener built from this adapter and that row's item.
 */
package com.lorvonia.asiamusic.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.SortItem;
import app.ui.dialog.SortItemClickListener;
import app.ui.dialog.SortSource;

import com.lorvonia.asiamusic.R;

import java.util.List;

    /* Adapter */
    public class SortAdapter extends RecyclerView.Adapter {

        /**
         * Stored exactly as passed to the constructor, with no copy and no null check, so it must
         * be non-null before the RecyclerView asks getItemCount.
         */
        public List<SortItem> items;
        public Context context;
        public SortSource listener;

        public SortAdapter(Context context, List<SortItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SortItem item = items.get(position);
            viewHolder.title.setText(item.sortName);

            // Both branches set the icon and background because ViewHolders are recycled. Without
            // the else branch, a reused row would keep the previous item's checked look.
            if (item.checked){
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#4564D26F"));
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
            }

            // A fresh listener is attached on every bind so it captures the item now shown. A
            // recycled view therefore never acts on the item it displayed before.
            viewHolder.itemView.setOnClickListener(new SortItemClickListener(this, item));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.layout_sort_item, parent, false));
        }

        /**
         * Looks up the title and check-icon views once per inflated row, so binds only reassign
         * their contents.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder{

            public TextView title;
            public ImageView checkIcon;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.title);
                checkIcon = itemView.findViewById(R.id.selectImg);
            }
        }

    }
