/*
 * Shows a list of featured games, each row with a rounded cover, a name and a description taken
 * from the games list passed in. onCreateViewHolder inflates item_game_hot through
 * createViewHolder. onBindViewHolder attaches a HotGameListClickListener, starts the cover load
 * and fills the texts. The cover is not resized here, so it keeps the size the layout gives it.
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

import app.report.KeyboardHeightListener;
import app.ui.list.HotGameListClickListener;
import app.util.Helpers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.GameBean;

import java.util.List;

public class HotGameListAdapter extends RecyclerView.Adapter {

    public Context context;
    public KeyboardHeightListener itemListener;
    /**
     * desc is bound to tv_game_title and title to tv_game_name.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView desc;
        public TextView title;
        public ImageView cover;
        public ViewHolder(@NonNull View view) {
            super(view);
            cover = view.findViewById(R.id.iv_game_cover);
            title = view.findViewById(R.id.tv_game_name);
            desc = view.findViewById(R.id.tv_game_title);
        }
    }

    /**
     * Read by position on each bind; null counts as zero items.
     */
    public List<GameBean> games;
    public HotGameListAdapter(Context context, List<GameBean> games) {
        this.context = context;
        this.games = games;
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_game_hot,parent,false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        // Renewed on each bind so the listener holds the holder now showing this item; it receives
        // the adapter and the holder rather than a position.
        vh.itemView.setOnClickListener(new HotGameListClickListener(this,vh));

        // CenterCrop, then corners rounded at 15 px. A placeholder shows while loading, an error
        // image on failure, and a tenth-size thumbnail first.
        Helpers.loadImageNoMemCache(context,games.get(position).getBg_img(),true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder_error)
                .transform(new CenterCrop(),new RoundedCorners(15))
                .thumbnail(0.1f)
                .into(vh.cover);

        vh.desc.setText(games.get(position).getDesc());
        vh.title.setText(games.get(position).getName());
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
