/*
 * Shows MediaSourceBean.Video items as item_most_popular_video rows with a cover, a name, a singer
 * and a play time. The context and the list come in through the constructor. onCreateViewHolder
 * inflates one row layout. onBindViewHolder fills the row's texts, loads its cover, and gives a
 * MostPopularVideoClickListener both this adapter and the row's holder to handle taps on the whole
 * row.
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

import app.ui.list.MostPopularVideoClickListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.MediaSourceBean;

import app.util.Helpers;

import java.util.List;

public class MostPopularVideoAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Must not be null, because getItemCount reads its size without a check.
     */
    public List<MediaSourceBean.Video> videos;
    public OnVideoClickListener itemClickListener;

    public MostPopularVideoAdapter(Context context, List<MediaSourceBean.Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_most_popular_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        final MediaSourceBean.Video video = videos.get(position);
        vh.title.setText(video.getName());
        vh.singer.setText(video.getSinger_name());
        vh.playTime.setText(video.getPlay_time());
        // Uses the same cover pipeline as the popular song rows: disk caching of the original and
        // transformed image, a center crop, rounded corners of 5 pixels, and a tenth-size preview
        // shown first.
        Helpers.loadImageNoMemCache(this.context, video.getThumb(), true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder_banner)
                .error(R.drawable.ic_load_error)
                .transform(new CenterCrop(), new RoundedCorners(5))
                .thumbnail(0.1F).into(vh.cover);

        // A new listener is created on every bind. It replaces the one a recycled row carried over
        // from its previous item.
        vh.itemView.setOnClickListener(new MostPopularVideoClickListener(this, vh));
    }


    /**
     * viewType is ignored, so every row shares the single inflated layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView singer;
        public TextView playTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.iv_cover);
            this.title = itemView.findViewById(R.id.tv_video_name);
            this.singer = itemView.findViewById(R.id.tv_video_singer_name);
            this.playTime = itemView.findViewById(R.id.tv_duration);
            ImageView option = itemView.findViewById(R.id.iv_like);
        }
    }

    public interface OnVideoClickListener {
        void onItemClick(int position);
    }
}
