/*
 * Shows the user's liked songs with a cover, title, description and playing indicator. Taps on a
 * row, its share button and its more button become actions on LikedSongsActivity. onBindViewHolder
 * fills each row and routes the three taps to onItemClick, onShareClick and onMoreClick. Each
 * handler does nothing while actionListener is null; otherwise it casts it to
 * LikedSongsActivity.LikedSongsClickHandler to reach the activity. Rows are drawn from videos, but
 * share and more read the activity's videoList at the same position, so the two lists must stay in
 * step.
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

import app.callback.RemoveSongCallback;
import app.ui.dialog.RemoveLikeDialog;
import app.util.Helpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.LikedSongsActivity;

import java.util.List;

public class LikedSongsAdapter extends RecyclerView.Adapter {

    /**
     * Holds the row views; subtitle uses the id tv_item_list_three_singer_name inside
     * item_liked_song.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover, shareButton, moreButton;
        public TextView title, subtitle;
        public ImageView badge, playingIndicator;

        public ViewHolder(@NonNull View view) {
            super(view);
            cover = view.findViewById(R.id.iv_liked_song_cover);
            title = view.findViewById(R.id.tv_liked_song_title);
            subtitle = view.findViewById(R.id.tv_item_list_three_singer_name);
            badge = view.findViewById(R.id.iv_badge);
            playingIndicator = view.findViewById(R.id.liked_item_playing_gif);
            shareButton = view.findViewById(R.id.mv_share);
            moreButton = view.findViewById(R.id.mv_more);
        }
    }

    public Context context;
    public List<VideoBean> videos;

    public LikedSongsAdapter(Context context, List<VideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Reads the holder's current position at tap time, so the song at that position plays after
     * inserts or removals. NO_POSITION, as during a pending removal, is ignored.
     */
    public void onItemClick(ViewHolder holder, View v) {
        ActionListener callback = this.actionListener;
        if (callback != null) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            LikedSongsActivity.playSongAt(((LikedSongsActivity.LikedSongsClickHandler) callback).activity, position);
        }
    }

    /**
     * The share URL comes from the activity's videoList; the second argument to showShareDialog is
     * always false here.
     */
    public void onShareClick(ViewHolder holder, View v) {
        ActionListener callback = this.actionListener;
        if (callback != null) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            LikedSongsActivity activity = ((LikedSongsActivity.LikedSongsClickHandler) callback).activity;

            activity.showShareDialog(activity.videoList.get(position).getShare_url(), false);
        }
    }

    /**
     * Opens a confirm dialog for removing a liked song. It has a blank title, the
     * common_remove_like_song string formatted with the song name, and cancel and remove labels.
     */
    public void onMoreClick(ViewHolder holder, View v) {
        ActionListener callback = this.actionListener;
        if (callback != null) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            LikedSongsActivity.LikedSongsClickHandler activityClickHandler = ((LikedSongsActivity.LikedSongsClickHandler) callback);
            LikedSongsActivity activity = activityClickHandler.activity;

            VideoBean videoBean = activity.videoList.get(position);
            RemoveLikeDialog dialog = new RemoveLikeDialog(activity);
            dialog.titleView.setText("");
            String message = String.format(activity.getString(R.string.common_remove_like_song), videoBean.getName());
            dialog.messageView.setText(message);
            String titleCancel = activity.getString(R.string.common_cancel);
            dialog.cancelView.setText(titleCancel);
            String titleRemove = activity.getString(R.string.common_remove);
            dialog.removeView.setText(titleRemove);

            // The callback is given the click handler and the VideoBean itself, not a position.
            dialog.actionListener = new RemoveSongCallback(activityClickHandler, videoBean);
            dialog.show();
        }
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;

        // This is the bind position; the click handlers read the adapter position again when
        // tapped.
        VideoBean videoBean = videos.get(position);
        Helpers.loadImageNoMemCache(context, videoBean.getThumb(), true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder_error)
                .transform(new CenterCrop(), new RoundedCorners(5))
                .thumbnail(0.1f)
                .into(vh.cover);
        vh.title.setText(videoBean.getName());
        vh.subtitle.setText(videoBean.getAudioDescribe());
        // The badge is always hidden and the share button always shown, so a recycled row never
        // keeps an older state for either.
        vh.badge.setVisibility(View.GONE);

        vh.shareButton.setVisibility(View.VISIBLE);
        // The playing GIF is loaded on every bind, whether or not the row is selected; only its
        // visibility changes below.
        Glide.with(this.context)
                .asGif()
                .load(R.drawable.playing)
                .into(vh.playingIndicator);
        // Both branches set the indicator's visibility and the title color, so a recycled row that
        // showed the playing song is reset. Selected rows get the #64D26F color and the visible
        // GIF.
        if (videoBean.isSelected()) {
            vh.playingIndicator.setVisibility(View.VISIBLE);
            vh.title.setTextColor(Color.parseColor("#64D26F"));
        } else {
            vh.playingIndicator.setVisibility(View.GONE);
            vh.title.setTextColor(Color.WHITE);
        }

        // The listeners capture the holder, not the position, and are set again on each bind.
        vh.itemView.setOnClickListener(v -> onItemClick(vh, v));
        vh.shareButton.setOnClickListener(v -> onShareClick(vh, v));
        vh.moreButton.setOnClickListener(v -> onMoreClick(vh, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_liked_song, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Marker type; the handlers cast it to LikedSongsActivity.LikedSongsClickHandler and throw
     * ClassCastException for any other implementation.
     */
    public interface ActionListener {
    }

    /**
     * Null until set by the owner; while it is null, every tap is ignored.
     */
    public ActionListener actionListener;
}
