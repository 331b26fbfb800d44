/*
 * Turns a list of VideoBean entries into rows of the item_liked_video layout. The entries live in
 * the data field of the AppAdapter base. onCreateViewHolder builds a VideoViewHolder, which looks
 * up its views once. RecyclerView then calls onBindView with a position, and the holder fills the
 * thumbnail, name, singer and play time from the entry at that position.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.response.VideoBean;

public class LikedVideosAdapter extends AppAdapter<VideoBean> {

    public LikedVideosAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return createViewHolder();
    }

    @NonNull
    public VideoViewHolder createViewHolder(){
        return new VideoViewHolder();
    }

    /**
     * It is an inner class, not a static one, so onBindView can read the enclosing adapter's data
     * list and context directly.
     */
    public final class VideoViewHolder extends BaseAdapter.ViewHolder {
        public ImageView thumbnail;
        public TextView badge;
        public TextView playTime;
        public TextView name;
        public TextView singerName;
        public TextView duration;


        VideoViewHolder(){
            super(R.layout.item_liked_video);
            thumbnail = (ImageView) this.findViewById(R.id.iv_videoThumb);
            badge = (TextView) this.findViewById(R.id.tv_videoTotalPlay);
            playTime = (TextView) this.findViewById(R.id.tv_videoDuration);
            name = (TextView) this.findViewById(R.id.tv_videoName);
            singerName = (TextView) this.findViewById(R.id.tv_videoSinger);
            duration = (TextView) this.findViewById(R.id.tv_duration);
        }

        @Override
        public void onBindView(int position) {
            // position must fall inside the data list, and the cast needs every entry to be a
            // VideoBean.
            VideoBean video = (VideoBean)LikedVideosAdapter.this.data.get(position);
            // Glide shows placeholder_banner while loading and ic_load_error on failure. The image
            // is center-cropped first and then rounded with the radius returned by
            // AppUtils.dpToPx(5.0F).
            GlideApp.with(LikedVideosAdapter.this.context)
                    .load(video.getThumb())
                    .placeholder(R.drawable.placeholder_banner)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(5.0F))))
                    .error(R.drawable.ic_load_error)
                    .into(this.thumbnail);
            this.playTime.setText(video.getPlay_time());
            this.name.setText(video.getName());
            this.singerName.setText(video.getSinger_name());
            video.toString();
            // The badge is hidden on every bind. INVISIBLE, unlike GONE, keeps its space in the
            // layout.
            this.badge.setVisibility(View.INVISIBLE);
            // The playTime view and this view both show the same play time value.
            this.duration.setText(video.getPlay_time());
        }
    }
}
