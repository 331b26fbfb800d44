/*
 * Shows followed singers in a grid or linear layout. An entry whose singer name is empty is drawn
 * as an empty cell instead of a singer card. getItemViewType splits rows into these two view
 * types, and onCreateViewHolder inflates the matching layout for the chosen layout type. Taps go
 * through the listener, which must be the FollowSingersActivity's FollowSingersListener. An empty
 * cell opens AddSingersActivity for a result with request code 1000, and a real singer opens that
 * singer's song list by source id.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.AddSingersActivity;
import com.lorvonia.asiamusic.ui.activity.FollowSingersActivity;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

import java.util.List;

public class FollowSingersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<VideoBean> singers;
    public Context context;
    public LayoutType layoutType;
    /**
     * Null turns off taps. When set, it must be a FollowSingersActivity.FollowSingersListener,
     * because onItemClick casts it without checking.
     */
    public ItemListener listener;
    /**
     * View-type codes. Any code other than singerViewType is inflated as an empty cell.
     */
    public int emptyViewType = 1000;
    public int singerViewType = 1001;

    public FollowSingersAdapter(Context context,
                                List<VideoBean> singers,
                                LayoutType layoutType) {
        this.context = context;
        this.singers = singers;
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        return singers == null ? 0 : singers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so the list is non-null here. Example: a
        // name of "" or null returns 1000, the empty-cell type.
        if (TextUtils.isEmpty(singers.get(position).getSinger_name())) {
            return emptyViewType;
        }
        return singerViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only singer holders get data; empty-cell holders keep their static layout but still
        // receive the click handler below.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            VideoBean singer = singers.get(position);
            Helpers.loadImageNoMemCache(context,
                    singer.getThumb(), true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.el_16)
                    .error(R.drawable.play_image_error)
                    .circleCrop()
                    .thumbnail(0.1f)
                    .into(viewHolder.avatar);
            viewHolder.nameText.setText(singer.getSinger_name());
            viewHolder.summaryText.setText(singer.getSinger_summary());
        }
        holder.itemView.setOnClickListener(v -> {
            onItemClick(holder, v);
        });
    }

    public void onItemClick(RecyclerView.ViewHolder holder, View v) {
        // The position is read at tap time; -1 (NO_POSITION) is ignored.
        if (listener != null && holder.getAdapterPosition() >= 0) {
            int position = holder.getAdapterPosition();
            // the listener is the activity's inner handler; act on its outer activity
            FollowSingersActivity activity = ((FollowSingersActivity.FollowSingersListener) listener).activity;
            // The entry is taken from the activity's list at this adapter's position, so that list
            // must match this adapter's in order. The name check then matches the split made in
            // getItemViewType.
            VideoBean singer = activity.videos.get(position);
            if (TextUtils.isEmpty(singer.getSinger_name())) {
                Intent intent = new Intent(activity, AddSingersActivity.class);
                // The activity receives request code 1000 in its result callback when
                // AddSingersActivity finishes.
                activity.startActivityForResult(intent, 1000);
            } else {
                SongOfSingerActivity.start(activity, singer.getSource_id());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // Only the exact singer view type gets a singer card; every other code goes to the
        // empty-cell branch. In each branch, any layout type other than GRID_SORT, null included,
        // picks the linear layout.
        if (viewType == singerViewType) {
            if (layoutType == LayoutType.GRID_SORT) {
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_list_follow_grid_sort, parent, false));
            }
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_list_follow_linear_sort, parent, false));
        } else {
            if (layoutType == LayoutType.GRID_SORT) {
                return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_empty_grid_sort, parent, false));
            }
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_empty_linear_sort, parent, false));
        }
    }

    /**
     * The singer summary goes to the view with the song-count id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nameText;
        public TextView summaryText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nameText = itemView.findViewById(R.id.tv_nickname);
            summaryText = itemView.findViewById(R.id.tv_song_count);
        }
    }

    /**
     * Wraps the empty-cell view only. It has no bound fields, so onBindViewHolder skips data
     * binding for it.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public enum LayoutType {LINEAR_SORT, GRID_SORT}

    public interface ItemListener {
    }
}
