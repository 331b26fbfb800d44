/*
 * Binds recommended VideoBean entries to video_recommend_item cards: a cover image plus play time,
 * name, singer, viewing count and favourites count. Each holder looks up its views once through
 * field initialisers, and onBindView fills them from data at the bound position, loading the cover
 * through Glide.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.zhpan.bannerview.utils.BannerUtils;

public class VideoPlayerRecommendAdapter extends AppAdapter<VideoBean> {

    public VideoPlayerRecommendAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder();
    }

    @NonNull
    public RecommendViewHolder newViewHolder() {
        return new RecommendViewHolder();
    }

    public final class RecommendViewHolder extends BaseAdapter.ViewHolder {

        public ImageView cover = findViewById(R.id.cover);
        public TextView badge = findViewById(R.id.hd_badge);
        public TextView playTime = findViewById(R.id.playback_time);
        public TextView name = findViewById(R.id.video_name);
        public TextView singerName = findViewById(R.id.singer_name);
        public TextView number = findViewById(R.id.viewing_number);
        public TextView favorites = findViewById(R.id.favorite_num);

        public RecommendViewHolder() {
            super(R.layout.video_recommend_item);
        }

        @Override
        public void onBindView(int position) {
            VideoBean videoBean = data.get(position);

            // The cover is center-cropped before RoundedCorners applies, so the 5dp corners are
            // cut on the cropped bitmap. In the reverse order the crop could trim the rounded
            // edges away.
            GlideApp.with(context)
                    .load(videoBean.getThumb())
                    .placeholder(R.drawable.ic_logo)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(),
                                    new RoundedCorners(BannerUtils.dp2px(5f))))
                    .error(R.drawable.ic_expand_error)
                    .into(cover);
            playTime.setText(videoBean.getPlay_time());
            name.setText(videoBean.getName());
            singerName.setText(videoBean.getSinger_name());
            number.setText(videoBean.getNumber());
            videoBean.toString();
            // INVISIBLE rather than GONE, so the HD badge keeps its space in the layout on every
            // row.
            badge.setVisibility(View.INVISIBLE);
            favorites.setText(videoBean.getFavorites_num());

        }
    }
}
