/*
 * Shows singers as rows with a round avatar and a name, built on the project's AppAdapter base,
 * whose data list holds the VideoBean items. onCreateViewHolder ignores its parent and view type
 * and returns a SingerItemViewHolder. That holder is given the item_home_singer layout and binds
 * itself in onBindView.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.response.VideoBean;

public class HomeItemSingerAdapter extends AppAdapter<VideoBean> {

    public HomeItemSingerAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public SingerItemViewHolder newViewHolder() {
        return new SingerItemViewHolder();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder();
    }

    /**
     * An inner, non-static class so onBindView can reach the adapter's data and context.
     */
    public final class SingerItemViewHolder extends BaseAdapter.ViewHolder {

        public ImageView thumb;
        public TextView singer;

        private SingerItemViewHolder() {
            super(R.layout.item_home_singer);
            thumb = findViewById(R.id.iv_singer_header);
            singer = findViewById(R.id.tv_singer_name);
            TextView number = findViewById(R.id.tv_type);
        }

        @Override
        public void onBindView(int position) {
            // Reads the adapter's data by position; only the singer name and thumbnail are shown.
            VideoBean videoBean = (VideoBean) HomeItemSingerAdapter.this.data.get(position);
            singer.setText(videoBean.getSinger_name());
            // circleCrop cuts the avatar to a circle. A tenth-size thumbnail loads first, and both
            // the source and the result are disk cached.
            Helpers.loadImageNoMemCache(HomeItemSingerAdapter.this.context,videoBean.getThumb(),true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder_error)
                    .circleCrop()
                    .thumbnail(0.1f)
                    .into(thumb);
        }
    }

}
