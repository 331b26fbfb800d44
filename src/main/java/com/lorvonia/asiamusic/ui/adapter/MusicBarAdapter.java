/*
 * Binds VideoBean entries from the AppAdapter data list into music_bar_item rows that show a
 * cover, a name and a singer name. onCreateViewHolder builds a BarViewHolder, which looks up its
 * views once. onBindView sets padding that depends on where the row sits in the list, fills the
 * two texts, and then loads the thumb into the cover through a RoundedCornersTransformation, with
 * placeholder and error images. The holder is an inner class, so it reads the adapter's data,
 * context and item count directly.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import app.util2.AppUtils;
import com.music.player.lib.bean.BaseAudioInfo;
import app.ui.input.RoundedCornersTransformation;
import app.util.Helpers;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.glide.GlideRequest;
import com.lorvonia.asiamusic.http.response.VideoBean;

public class MusicBarAdapter extends AppAdapter<VideoBean> {

    /** Id of the home column this bar shows; it also keys the column's play list. */
    public Integer columnId;

    public MusicBarAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder();
    }

    /**
     * This single builder serves every view type.
     */
    @NonNull
    public BarViewHolder createViewHolder() {
        return new BarViewHolder();
    }

    public final class BarViewHolder extends BaseAdapter.ViewHolder {

        public ImageView cover;
        public TextView title;
        public TextView subtitle;

        BarViewHolder() {
            super(R.layout.music_bar_item);
            cover = (ImageView) this.findViewById(R.id.iv_cover_music);
            ImageView coverBlack = (ImageView) this.findViewById(R.id.iv_more_music);
            ImageView coverWhite = (ImageView) this.findViewById(R.id.iv_play_musicBar);
            title = (TextView) this.findViewById(R.id.tv_musicName);
            subtitle = (TextView) this.findViewById(R.id.tv_musicSingerName);
        }

        @Override
        public void onBindView(int position) {
            // Only the last item gets right padding
            int paddingLeft = 10;
            // Example with 4 items: positions 0 to 2 get right padding 0 and position 3 gets 10,
            // while every row keeps 10 on the left. The value comes from getItemCount at bind
            // time. After items are appended, the old last row keeps its extra padding until it is
            // bound again.
            int paddingRight = position != MusicBarAdapter.this.getItemCount() - 1 ? 0 : 10;
            // All three non-zero paddings pass through AppUtils.dpToPx with the adapter context.
            // Top padding is always 0 and bottom padding is fixed at 7.
            itemView.setPadding(AppUtils.dpToPx(MusicBarAdapter.this.context, paddingLeft), 0, AppUtils.dpToPx(MusicBarAdapter.this.context, paddingRight), AppUtils.dpToPx(MusicBarAdapter.this.context, 7f));
            // A new transformation is built on every bind, with its radius from
            // AppUtils.dpToPx(context, 5f). The next line sets the first two corner flags to true
            // and the last two to false.
            RoundedCornersTransformation roundedCornersTransformation2 = new RoundedCornersTransformation(MusicBarAdapter.this.context, AppUtils.dpToPx(MusicBarAdapter.this.context, 5f));
            roundedCornersTransformation2.setSquareCorners( true,  true,  false,  false);
            // The entry is cast to VideoBean but only read through BaseAudioInfo getters. Any other
            // element type throws here.
            BaseAudioInfo mediaItem2 = (VideoBean) MusicBarAdapter.this.data.get(position);
            title.setText(mediaItem2.getName());
            subtitle.setText(mediaItem2.getSinger_name());
            GlideRequest<Drawable> request = GlideApp.with(MusicBarAdapter.this.context)
                    .load( mediaItem2.getThumb());
            // Helpers.applyTransformError receives the placeholder_banner options, the
            // transformation, the Glide request for the thumb and ic_load_error. Its result is
            // loaded into cover.
            Helpers.applyTransformError((RequestOptions) Helpers.placeholderRequest(R.drawable.placeholder_banner),
                    roundedCornersTransformation2, request, R.drawable.ic_load_error).into(cover);
        }
    }

}
