/*
 * Shows a list of MediaSourceBean.Audio items as item_most_popular_song rows, each with a cover, a
 * song name and a singer. The caller passes the context and the list to the constructor and may
 * assign itemClickListener. onCreateViewHolder inflates a row. onBindViewHolder fills it and
 * installs a click handler that forwards the row's current adapter position to that listener.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.MediaSourceBean;

import app.util.Helpers;

import java.util.List;

public class MostPopularSongAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Must not be null, because getItemCount and onBindViewHolder read it without a check.
     */
    public List<MediaSourceBean.Audio> audios;
    public OnSongClickListener itemClickListener;

    public MostPopularSongAdapter(Context context, List<MediaSourceBean.Audio> audios) {
        this.context = context;
        this.audios = audios;
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_most_popular_song, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.audios.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        MediaSourceBean.Audio audio = this.audios.get(position);
        // The cover is cached on disk in both original and transformed form, center-cropped, and
        // given rounded corners of 5 (Glide's RoundedCorners reads this as pixels). A preview at a
        // tenth of the size shows first while the full image loads.
        Helpers.loadImageNoMemCache(this.context, audio.getThumb(), true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder_banner)
                .error(R.drawable.ic_load_error)
                .transform(new CenterCrop(), new RoundedCorners(5))
                .thumbnail(0.1F).into(vh.cover);
        vh.title.setText(audio.getName());
        vh.singer.setText(audio.getSinger_name());
        vh.itemView.setOnClickListener(v -> {
            // Both the listener and the position are read at click time. A listener set after
            // binding still receives clicks, and a row that has moved reports where it is now. A
            // position below zero (no position, for example while the row is being removed) drops
            // the click.
            if (MostPopularSongAdapter.this.itemClickListener != null && vh.getAdapterPosition() >= 0) {
                MostPopularSongAdapter.this.itemClickListener.onItemClick(vh.getAdapterPosition());
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView singer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.iv_header);
            this.title = itemView.findViewById(R.id.tv_name);
            this.singer = itemView.findViewById(R.id.tv_singer_name);
            ImageView option = itemView.findViewById(R.id.iv_like);
        }
    }

    public interface OnSongClickListener {
        void onItemClick(int position);
    }
}
