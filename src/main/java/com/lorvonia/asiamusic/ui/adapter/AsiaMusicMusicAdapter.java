/*
 * Renders a track list with cover art, title, description and a share button. The selected track
 * is highlighted with a visible animated play icon and a green title. Row taps and share taps go
 * back to the hosting music activity: the listener field must hold that activity's
 * MusicListListener, and its outer activity is asked to play the track or show a share dialog.
 * Positions in this adapter are used to index the activity's own video list, so the two lists must
 * stay in the same order.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.AsianMusicMusicActivity;

import java.util.List;

public class AsiaMusicMusicAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; null counts as empty.
     */
    public List<VideoBean> videos;
    public Context context;
    /**
     * Null turns off both row taps and share taps. When set, it must be an
     * AsianMusicMusicActivity.MusicListListener, because both click handlers cast it without
     * checking and any other implementation throws ClassCastException on the first tap.
     */
    public ItemActionListener listener;
    public AsiaMusicMusicAdapter(Context context, List<VideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        VideoBean video = videos.get(position);
        // The cover is center-cropped with 5-pixel rounded corners and cached on disk. A request
        // at 0.1 of full size shows first, and the placeholder and error drawables cover loading
        // and failure.
        Helpers.loadImageNoMemCache(context,
                video.getThumb(), true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.el_16)
                .error(R.drawable.play_image_error)
                .transform(new CenterCrop(), new RoundedCorners(5))
                .thumbnail(0.1f)
                .into(viewHolder.cover);
        viewHolder.titleText.setText(video.getName());
        viewHolder.subtitleText.setText(video.getAudioDescribe());
        // Every bind hides the badge and shows the share button, so a recycled holder is reset no
        // matter what it showed before.
        viewHolder.badge.setVisibility(View.GONE);
        viewHolder.shareButton.setVisibility(View.VISIBLE);
        // The play GIF is loaded on every bind whatever the selection state; only its visibility
        // changes below.
        Glide.with(context).asGif().load(R.drawable.video_playgif).into(viewHolder.playIcon);
        // Selection sets both the play icon visibility and the title colour, and both branches set
        // both, so recycled rows do not keep stale highlighting.
        if (video.isSelected()) {
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            viewHolder.titleText.setTextColor(Color.parseColor("#64D26F"));
        } else {
            viewHolder.playIcon.setVisibility(View.GONE);
            viewHolder.titleText.setTextColor(Color.WHITE);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            onPlayClick(viewHolder, v);
        });
        viewHolder.shareButton.setOnClickListener(v -> {
            onShareClick(viewHolder, v);
        });
    }

    /**
     * Reads the position at tap time, ignores NO_POSITION, and passes the position to the
     * activity's static play method with the listener's outer activity.
     */
    public void onPlayClick(ViewHolder viewHolder, View v) {
        if (listener != null) {
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // the listener is the activity's inner handler; act on its outer activity
            AsianMusicMusicActivity.playMusic(((AsianMusicMusicActivity.MusicListListener) listener).activity, position);
        }
    }

    public void onShareClick(ViewHolder viewHolder, View v) {
        if (listener != null) {
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            AsianMusicMusicActivity activity = ((AsianMusicMusicActivity.MusicListListener) listener).activity;
            // The share URL comes from the activity's list at this adapter's position, not from
            // this adapter's own list.
            activity.showShareDialog(activity.videos.get(position).getShare_url(), false);
        }
    }

    /**
     * Looks up the row's child views once when the holder is created. The subtitle goes to the
     * view with the nickname id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public ImageView badge;
        public ImageView shareButton;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView playIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_image);
            titleText = itemView.findViewById(R.id.tv_title);
            subtitleText = itemView.findViewById(R.id.tv_nickname);
            badge = itemView.findViewById(R.id.iv_badge);
            playIcon = itemView.findViewById(R.id.iv_play_icon);
            shareButton = itemView.findViewById(R.id.iv_share);
        }
    }

    /**
     * Declares no methods and only types the listener field; the click handlers cast that field to
     * the activity's listener class.
     */
    public interface ItemActionListener {
    }
}
