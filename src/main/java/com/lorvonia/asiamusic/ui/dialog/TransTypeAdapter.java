/*
 * Lists TranslationTypeBean entries as selectable text chips in a RecyclerView. An entry's choose
 * flag decides whether it gets the highlighted green style or the plain silver style. Click
 * handling is delegated to a TransTypeClickListener given this adapter and the bound ViewHolder.
 */
package com.lorvonia.asiamusic.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.TransTypeClickListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.TranslationTypeBean;

import java.util.List;

    public class TransTypeAdapter extends RecyclerView.Adapter {

        public OnTypeClickListener listener;
        public Context context;
        public List<TranslationTypeBean> items;

        public TransTypeAdapter(Context context, List<TranslationTypeBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows, which keeps onBindViewHolder from ever indexing into
            // it.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.layout_trans_item2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // The listener receives the holder rather than an item captured at bind time, so the
            // row it refers to follows the holder through recycling.
            viewHolder.itemView.setOnClickListener(new TransTypeClickListener(this, viewHolder));

            // Both branches set text colour and background together. Recycled holders would
            // otherwise carry the previous entry's selected look.
            if (items.get(position).choose){
                viewHolder.title.setTextColor(Color.parseColor("#64D26F"));
                viewHolder.title.setBackgroundResource(R.drawable.bg_btn_trans_type_green);
            } else {
                viewHolder.title.setTextColor(Color.parseColor("#323232"));
                viewHolder.title.setBackgroundResource(R.drawable.bg_btn_trans_type_silver);
            }

            viewHolder.title.setText(items.get(position).getName());
        }

        /**
         * Holds only the chip's TextView. The whole item view is the click target, and the
         * TextView carries the styling.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder{

            public TextView title;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.tv_trans_type_item2);
            }
        }

        public interface OnTypeClickListener{
        }
    }
