/*
 * Renders a video list in which each row shows a rounded, center-cropped cover, the play time, the
 * video name and the singer name from a VideoBean. Row taps go to an AsiaMusicVideoClickListener
 * built on each bind from this adapter and the holder. The adapter itself never reads its listener
 * field.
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

import app.ui.list.AsiaMusicVideoClickListener;
import app.util.Helpers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.VideoBean;

import java.util.List;

public class AsiaMusicVideoAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; a null list counts as zero items.
     */
    public List<VideoBean> videos;
    public Context context;
    public ItemListener listener;
    public AsiaMusicVideoAdapter(Context context, List<VideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        VideoBean video = videos.get(position);
        // The cover is center-cropped with 5-pixel rounded corners and cached on disk. A 0.1-size
        // request shows first, with placeholder and error drawables.
        Helpers.loadImageNoMemCache(context,
                video.getThumb(), true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.el_16)
                .error(R.drawable.play_image_error)
                .transform(new CenterCrop(), new RoundedCorners(5))
                .thumbnail(0.1f)
                .into(viewHolder.cover);
        // Every text view is set on each bind, so a recycled row never shows the previous item's
        // values.
        viewHolder.durationText.setText(video.getPlay_time());
        viewHolder.titleText.setText(video.getName());
        viewHolder.singerText.setText(video.getSinger_name());
        // A fresh handler is created per bind and receives the holder, not a fixed position.
        viewHolder.itemView.setOnClickListener(new AsiaMusicVideoClickListener(this, viewHolder));
    }

    /**
     * The singer name goes to the view with the nickname id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView durationText;
        public TextView titleText;
        public TextView singerText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            durationText = itemView.findViewById(R.id.tv_duration);
            titleText = itemView.findViewById(R.id.tv_video_name);
            singerText = itemView.findViewById(R.id.tv_nickname);
        }
    }

    /**
     * Empty interface that only types the listener field.
     */
    public interface ItemListener {
    }
}
