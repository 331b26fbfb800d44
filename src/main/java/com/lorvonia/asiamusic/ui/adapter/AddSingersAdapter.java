/*
 * Shows a list of selectable singers, one row per entry in the supplied list, each with a round
 * avatar, a name and an icon that reflects the singer's select flag. The adapter only draws that
 * flag and never changes it. A tap passes the row's current adapter position to the optional
 * listener, so the owner of the list must toggle the flag and notify the adapter before the row
 * redraws.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.MediaSourceBean;

import java.util.List;

public class AddSingersAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from the constructor. A null list counts as zero items, so
     * onBindViewHolder, which is only called for positions below that count, never reads a null
     * list.
     */
    public List<MediaSourceBean.Singer> singers;
    public Context context;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    public SingerClickListener listener;

    public AddSingersAdapter(Context context, List<MediaSourceBean.Singer> singers) {
        this.context = context;
        this.singers = singers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_list_select, parent, false));
    }

    @Override
    public int getItemCount() {
        return singers == null ? 0 : singers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MediaSourceBean.Singer singer = singers.get(position);
        // The avatar goes through the shared helper and is then set to cache on disk, show a
        // placeholder while loading and an error drawable on failure, and crop to a circle. A
        // request at 0.1 of full size is shown first.
        Helpers.loadImageNoMemCache(context,
                singer.getSinger_avatar(), true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.el_16)
                .error(R.drawable.play_image_error)
                .circleCrop()
                .thumbnail(0.1f)
                .into(viewHolder.avatar);
        viewHolder.nameText.setText(singer.getSinger_name());
        // Both branches set the icon, so a recycled row never keeps the previous singer's
        // selection look.
        if (singer.isSelect()) {
            viewHolder.selectIcon.setImageResource(R.drawable.select_singer_selected);
        } else {
            viewHolder.selectIcon.setImageResource(R.drawable.select_singer_unselect);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than at bind time, because items can move
            // after binding. A negative value (NO_POSITION, -1) means the row has no current
            // position, and the tap is dropped.
            if (listener != null && viewHolder.getAdapterPosition() >= 0) {
                listener.onSingerClick(viewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Receives the current adapter position of a tapped row.
     */
    public interface SingerClickListener {
        void onSingerClick(int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nameText;
        public ImageView selectIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_head);
            selectIcon = itemView.findViewById(R.id.iv_select);
            nameText = itemView.findViewById(R.id.tv_nickname);
        }
    }
}
