/*
 * Binds VideoBean entries to videobar_item_2 cards showing a thumbnail, video name, singer,
 * viewing count and play time. onBindView gives each card left and bottom spacing and adds right
 * spacing only to the last card. It then loads the thumbnail through Glide with a rounded-corner
 * transformation, a placeholder and an error image.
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

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.glide.GlideRequest;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.widget.TextDrawable;
import app.ui.input.RoundedCornersTransformation;

public class VideoBarAdapter extends AppAdapter<VideoBean> {


    public VideoBarAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder();
    }

    @NonNull
    public VideoViewHolder newViewHolder() {
        return new VideoViewHolder();
    }

    public final class VideoViewHolder extends BaseAdapter.ViewHolder {

        public ImageView thumb = findViewById(R.id.thumb);
        public TextView name;
        public TextView singerName;
        public TextDrawable number;
        public TextView playTime;

        /**
         * The text views are looked up once when the holder is built and reused on every bind.
         */
        public VideoViewHolder() {
            super(R.layout.videobar_item_2);
            ImageView premium = findViewById(R.id.premium);
            ImageView flag = findViewById(R.id.flag);
            name = findViewById(R.id.video_name);
            singerName = findViewById(R.id.singer_name);
            number = findViewById(R.id.viewing_number);
            playTime = findViewById(R.id.playback_time);
        }

        @Override
        public void onBindView(int position) {
            // Example with 5 items: positions 0 to 3 get 10dp of left and 7dp of bottom padding,
            // and position 4 also gets 10dp on the right, giving the last card trailing space.
            // Padding is set in both branches because holders are reused at other positions.
            if (position == getItemCount()-1) {
                itemView.setPadding( AppUtils.dpToPx(context, 10), 0, AppUtils.dpToPx(context, 10), AppUtils.dpToPx(context, 7));
            } else {
                itemView.setPadding( AppUtils.dpToPx(context, 10), 0, 0, AppUtils.dpToPx(context, 7));
            }
            // A new transformation is built on each bind, with the 5dp radius converted for this
            // device's density.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, AppUtils.dpToPx(context, 5));
            transformation.setSquareCorners(true, true, false, false);
            VideoBean bean = data.get(position);
            name.setText(bean.getName());
            singerName.setText(bean.getSinger_name());
            number.setText(bean.getNumber());
            playTime.setText(bean.getPlay_time());
            // Calling into on thumb again replaces any earlier Glide request on that view, so a
            // recycled card shows this item's thumbnail rather than the previous one.
            GlideRequest<Drawable> request = GlideApp.with(context).load(bean.getThumb());
            request.apply(new RequestOptions().placeholder(R.drawable.ic_logo).transform(transformation))
                    .error(R.drawable.ic_expand_error)
                    .into(thumb);

        }
    }
}
