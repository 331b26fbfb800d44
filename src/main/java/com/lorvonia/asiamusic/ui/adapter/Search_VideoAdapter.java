/*
 * Lists VideoBean search results as video rows. Each row loads a thumbnail with center crop, 5 dp
 * rounded corners and placeholder and error drawables, then shows the play time, name and singer
 * name. The play-count text appears only when getNumber is non-empty. onCreateViewHolder always
 * builds the same VideoViewHolder, which finds its views once and fills them in onBindView.
 */
package com.lorvonia.asiamusic.ui.adapter;

import com.lorvonia.asiamusic.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util2.AppUtils;
import app.util2.AppUtils;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.response.VideoBean;

public class Search_VideoAdapter extends AppAdapter<VideoBean> {

    public Search_VideoAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public Search_VideoAdapter.VideoViewHolder newViewHolder() {
        return new Search_VideoAdapter.VideoViewHolder();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return newViewHolder();
    }

    public final class VideoViewHolder extends BaseAdapter.ViewHolder {

        public ImageView thumb;
        public TextView numberText, durationText, titleText, singerText;

        public VideoViewHolder() {
            super(R.layout.item_search_video);
            thumb = findViewById(R.id.iv_videoThumb_search);
            numberText = findViewById(R.id.tv_videoTotalPlay_search);
            durationText = findViewById(R.id.tv_videoDuration_search);
            titleText = findViewById(R.id.tv_videoName_search);
            singerText = findViewById(R.id.tv_videoSinger_search);
        }

        @Override
        public void onBindView(int i) {
            VideoBean item = (VideoBean) data.get(i);
            GlideApp.with(context)
                    .load(item.getThumb())
                    .placeholder(R.drawable.placeholder_banner)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(5.0F))))
                    .error(R.drawable.ic_load_error)
                    .into(thumb);
            // Duration, title and singer are set exactly as the bean returns them, with no
            // formatting.
            durationText.setText(item.getPlay_time());
            titleText.setText(item.getName());
            singerText.setText(item.getSinger_name());
            // INVISIBLE rather than GONE keeps the count's space. The else branch makes it visible
            // again on a recycled row that had hidden it.
            if (AppUtils.isEmpty(item.getNumber())) {
                numberText.setVisibility(View.INVISIBLE);
            } else {
                numberText.setVisibility(View.VISIBLE);
                // Builds the text from an empty start plus getNumber, so the number appears as
                // received.
                numberText.setText(Helpers.newBuilder("").append(item.getNumber()).toString());
            }
        }
    }
}
