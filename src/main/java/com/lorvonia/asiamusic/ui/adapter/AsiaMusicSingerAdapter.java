/*
 * Lists singers, stored as VideoBean entries, in either a grid or a linear row layout chosen at
 * construction. Each row shows a circular HD photo, the name and a fixed song-count string. Taps
 * are handled by an AsiaMusicSingerClickListener built on each bind from this adapter and the
 * holder.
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

import app.ui.list.AsiaMusicSingerClickListener;
import app.util.Helpers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.VideoBean;

import java.util.List;

public class AsiaMusicSingerAdapter extends RecyclerView.Adapter {

    public List<VideoBean> singers;
    public Context context;
    /**
     * Read in createItemViewHolder each time a holder is created. onCreateViewHolder ignores
     * viewType, so every row shares one view type.
     */
    public LayoutType layoutType;
    public ItemListener listener;
    public AsiaMusicSingerAdapter(Context context,
                                  List<VideoBean> singers,
                                  LayoutType layoutType) {
        this.context = context;
        this.singers = singers;
        this.layoutType = layoutType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent) {
        // Any value other than GRID_SORT, null included, gets the linear layout.
        if (layoutType == LayoutType.GRID_SORT) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_list_grid_sort, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_list_linear_sort, parent, false));
    }

    @Override
    public int getItemCount() {
        return singers == null ? 0 : singers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VideoBean singer = singers.get(position);
        // The photo is cropped to a circle and cached on disk, with a 0.1-size thumbnail first and
        // placeholder and error drawables.
        Helpers.loadImageNoMemCache(context,
                singer.getHd_photo(), true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.el_16)
                .error(R.drawable.play_image_error)
                .circleCrop()
                .thumbnail(0.1f)
                .into(viewHolder.avatar);
        viewHolder.nameText.setText(singer.getName());
        // The string resource is set with no count filled in, so every row shows the same text.
        viewHolder.infoText.setText(context.getString(R.string.song_count));
        // A new handler is attached on each bind and given the holder rather than a fixed
        // position.
        viewHolder.itemView.setOnClickListener(new AsiaMusicSingerClickListener(this, viewHolder));
    }

    public enum LayoutType {LINEAR_SORT, GRID_SORT}

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nameText;
        public TextView infoText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nameText = itemView.findViewById(R.id.tv_nickname);
            infoText = itemView.findViewById(R.id.tv_song_count);
        }
    }

    /**
     * Declares no methods; nothing in this adapter reads the listener field it types.
     */
    public interface ItemListener {
    }
}
