/*
 * Shows recently played items from a VideoBean list, styled by music_type. Types "1" and "2" show
 * a rounded thumbnail with the name and audio description, and "2" adds the VIP icon and type
 * badge. Type "3" shows a circular singer avatar with a singer badge and no play button. Each bind
 * attaches item and play click handlers that pass the holder's current adapter position to the
 * ItemActionListener in listener. Views come from item_video_recently_common_layout and are looked
 * up once per holder in ViewHolder.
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

import app.util.Helpers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.VideoBean;

import java.util.List;
import java.util.Objects;

public class RecentlyCommonAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<VideoBean> videos;
    /**
     * Set from outside; while it is null, clicks on rows and play buttons do nothing.
     */
    public ItemActionListener listener;
    public RecentlyCommonAdapter(Context context, List<VideoBean> recentlyVideos) {
        this.context = context;
        this.videos = recentlyVideos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return videos == null? 0: videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VideoBean video = videos.get(position);

        if(Objects.equals(video.getMusic_type(), "1")) {
            // Helpers.loadImageNoMemCache(..., true) starts the request. Glide then keeps both
            // source and transformed images on disk (ALL), shows a request at a tenth of the size
            // first, and rounds corners by 5 pixels after the center crop.
            Helpers.loadImageNoMemCache(context, video.getThumb(), true).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_img_placeholder)
                    .error(R.drawable.error_music)
                    .transform(new CenterCrop(), new RoundedCorners(5))
                    .thumbnail(0.1f)
                    .into(viewHolder.thumbImage);

            viewHolder.vipIcon.setVisibility(View.GONE);
            viewHolder.titleText.setText(video.getName());
            viewHolder.subtitleText.setText(video.getAudioDescribe());
            viewHolder.typeBadge.setVisibility(View.GONE);
            viewHolder.playButton.setVisibility(View.VISIBLE);
            viewHolder.singerBadge.setVisibility(View.GONE);
        }
        else if(Objects.equals(video.getMusic_type(), "2")) {
            Helpers.loadImageNoMemCache(context, video.getThumb(), true).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_img_placeholder)
                    .error(R.drawable.error_music)
                    .transform(new CenterCrop(), new RoundedCorners(5))
                    .thumbnail(0.1f)
                    .into(viewHolder.thumbImage);

            viewHolder.vipIcon.setVisibility(View.VISIBLE);
            viewHolder.titleText.setText(video.getName());
            viewHolder.subtitleText.setText(video.getAudioDescribe());
            viewHolder.typeBadge.setVisibility(View.VISIBLE);
            viewHolder.playButton.setVisibility(View.VISIBLE);
            viewHolder.singerBadge.setVisibility(View.GONE);
        }
        else if(Objects.equals(video.getMusic_type(), "3")) {
            // Singers get circleCrop instead of rounded corners, matching the avatar style of this
            // branch.
            Helpers.loadImageNoMemCache(context, video.getThumb(), true).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_img_placeholder)
                    .error(R.drawable.error_music)
                    .circleCrop()
                    .thumbnail(0.1f)
                    .into(viewHolder.thumbImage);

            viewHolder.vipIcon.setVisibility(View.GONE);
            viewHolder.titleText.setText(video.getSinger_name());
            viewHolder.subtitleText.setText("Singer");
            viewHolder.typeBadge.setVisibility(View.GONE);
            viewHolder.playButton.setVisibility(View.GONE);
            viewHolder.singerBadge.setVisibility(View.VISIBLE);
        }

        // The position is read at click time rather than captured at bind, so a row that moved
        // after binding still reports where it is now.
        viewHolder.itemView.setOnClickListener(v -> {
            if(listener != null && viewHolder.getAdapterPosition() >= 0)
                listener.onItemClick(viewHolder.getAdapterPosition());
        });

        viewHolder.playButton.setOnClickListener(v -> {
            if(listener != null && viewHolder.getAdapterPosition() >= 0)
                listener.onPlayClick(viewHolder.getAdapterPosition());
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches item views itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_recently_common_layout, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView thumbImage, vipIcon, typeBadge, playButton, singerBadge;
        public TextView titleText, subtitleText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbImage = itemView.findViewById(R.id.thumbImageView);
            vipIcon = itemView.findViewById(R.id.vipIcon);
            titleText = itemView.findViewById(R.id.titleText);
            subtitleText = itemView.findViewById(R.id.subtitleText);
            typeBadge = itemView.findViewById(R.id.typeImageView);
            playButton = itemView.findViewById(R.id.playImageView);
            singerBadge = itemView.findViewById(R.id.singerImageView);

        }
    }

    /**
     * Both callbacks receive the adapter position at click time, never -1.
     */
    public interface ItemActionListener {
        void onItemClick(int position);
        void onPlayClick(int position);
    }
}
