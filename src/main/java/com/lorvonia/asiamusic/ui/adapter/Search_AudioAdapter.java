/*
 * Lists VideoBean search results as audio rows with cover, name, singer and play count. A rank
 * appears for the first ten rows, and an MV icon appears when the item has an MV URL. At most one
 * row is marked as selected. setSelectedPosition updates the beans' selected flags, writes them
 * back with setItem and records the index in selectedPosition. onBindView compares each position
 * with selectedPosition to tint that row and show the playing GIF.
 */
package com.lorvonia.asiamusic.ui.adapter;

import com.lorvonia.asiamusic.R;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util2.AppUtils;
import app.util2.AppUtils;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.response.VideoBean;

public class Search_AudioAdapter extends AppAdapter<VideoBean> {

    /**
     * -1 means no row is selected. Any other value is the last index accepted by
     * setSelectedPosition.
     */
    public int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        // -100, or any index at or past getItemCount(), clears the selection. The previously
        // selected bean, if any, loses its flag and selectedPosition goes back to -1.
        if (position == -100 || position >= getItemCount()) {
            if (selectedPosition >= 0) {
                VideoBean data = (VideoBean) getItem(selectedPosition);
                data.setSelected(false);
                setItem(selectedPosition, data);
                selectedPosition = -1;
            }
            return;
        } else {
            // Marks the new row first, then unflags the old one if it differs. For example, moving
            // from 2 to 5 flags item 5, clears item 2 and stores 5. Passing the current index
            // again only re-flags that row.
            VideoBean data = (VideoBean) getData().get(position);
            data.setSelected(true);
            setItem(position, data);
            if (selectedPosition >= 0 && selectedPosition != position) {
                data = (VideoBean) getItem(selectedPosition);
                data.setSelected(false);
                setItem(selectedPosition, data);
            }
            selectedPosition = position;
        }
    }

    public Search_AudioAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public Search_AudioAdapter.AudioViewHolder newViewHolder() {
        return new Search_AudioAdapter.AudioViewHolder();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return newViewHolder();
    }

    public final class AudioViewHolder extends BaseAdapter.ViewHolder {

        public ImageView coverImage, mvIcon, playingIcon;
        public TextView rankText, nameText, singerText, numberText;

        public AudioViewHolder() {
            super(R.layout.item_search_audio);
            coverImage = findViewById(R.id.iv_audioThumb_search);
            ImageView downloadBtn = findViewById(R.id.iv_audioPlay_search);
            ImageView menuBtn = findViewById(R.id.iv_audioMore_search);
            mvIcon = findViewById(R.id.iv_audioMv_search);
            ImageView vipIcon = findViewById(R.id.iv_playingBar_search);
            rankText = findViewById(R.id.tv_number);
            nameText = findViewById(R.id.tv_audioName_search);
            singerText = findViewById(R.id.tv_audioSinger_search);
            numberText = findViewById(R.id.tv_play_count);
            playingIcon = findViewById(R.id.iv_play_gif);
        }

        @Override
        public void onBindView(final int position) {
            final VideoBean data = (VideoBean) getData().get(position);
            GlideApp.with(context)
                    .load(data.getThumb())
                    .placeholder(R.drawable.placeholder_banner)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(5.0F))))
                    .error(R.drawable.ic_load_error)
                    .into(coverImage);
            nameText.setText(data.getName());
            singerText.setText(data.getSinger_name());
            numberText.setText(data.getNumber());
            // Positions 0 to 9 show ranks 1 to 10. For example, position 9 shows "10", and
            // position 10 hides the rank.
            if (position <= 9) {
                rankText.setVisibility(View.VISIBLE);
                rankText.setText("" + (position + 1));
            } else {
                rankText.setVisibility(View.GONE);
            }
            // The highlight follows selectedPosition, not the bean's selected flag. Both branches
            // reset the text colors and the icon's visibility, so a recycled row loses an old
            // highlight.
            if (position == selectedPosition) {
                nameText.setTextColor(Color.parseColor("#64D26F"));
                singerText.setTextColor(Color.parseColor("#64D26F"));
                playingIcon.setVisibility(View.VISIBLE);
                // The animated GIF loads only on the highlighted row. Other rows hide the icon
                // with INVISIBLE, which keeps its space.
                Glide.with(context)
                        .asGif()
                        .load(R.drawable.gif_music_playing)
                        .into(playingIcon);
            } else {
                nameText.setTextColor(getColor(R.color.text_normal));
                singerText.setTextColor(getColor(R.color.text_normal));
                playingIcon.setVisibility(View.INVISIBLE);
            }
            // The MV icon is shown only when AppUtils.isEmpty reports a non-empty MV URL.
            if (AppUtils.isEmpty(data.getMv_url())) {
                mvIcon.setVisibility(View.GONE);
            } else {
                mvIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
