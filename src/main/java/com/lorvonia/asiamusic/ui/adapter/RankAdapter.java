/*
 * Lists ranked VideoBean entries on top of AppAdapter and tracks one selected entry. selectItem
 * flips the selected flag on the beans, writes them back through setItem and records the index in
 * selectedPosition. VideoViewHolder.onBindView reads that index to colour the title and subtitle
 * and to show the check icon. Each row also shows a cover thumbnail, a medal badge for the first
 * three positions or a two-digit rank number after them, and an MV icon when the entry has an MV
 * URL.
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
import app.util2.AppUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.response.VideoBean;

public class RankAdapter extends AppAdapter<VideoBean> {

    /**
     * -1 means nothing is selected; otherwise it holds the index last passed to selectItem.
     */
    public int selectedPosition = -1;

    public RankAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * pos -100 or any index at or past the end clears the current selection and returns, so with
     * 10 items selectItem(10) unmarks the selected bean. Otherwise pos is marked first, and the
     * old selection is unmarked only if it differs: going from 2 to 5 marks 5, unmarks 2 and
     * stores 5, while selecting 5 again only re-marks it.
     */
    public void selectItem(int pos) {
        if(pos == -100 || pos >= getItemCount()) {
            if(selectedPosition >= 0) {
                VideoBean selectedVideo = (VideoBean) getItem(selectedPosition);
                selectedVideo.setSelected(false);
                setItem(selectedPosition, selectedVideo);
                selectedPosition = -1;
            }
            return;
        }
        VideoBean video = (VideoBean) data.get(pos);
        video.setSelected(true);
        setItem(pos, video);

        if(selectedPosition >= 0 && selectedPosition != pos) {
            VideoBean selectedVideo = (VideoBean) getItem(selectedPosition);
            selectedVideo.setSelected(false);
            setItem(selectedPosition, selectedVideo);
        }
        selectedPosition = pos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder();
    }

    @NonNull
    public VideoViewHolder createViewHolder() {
        return new VideoViewHolder();
    }

    public final class VideoViewHolder extends BaseAdapter.ViewHolder {

        public ImageView mvIcon;
        public ImageView checkedIcon;
        public ImageView badgeIcon;
        public TextView titleText;
        public TextView subtitleText;
        public TextView numberText;
        public ImageView coverImage;

        public VideoViewHolder() {
            // Inflates item_ranking_default through the base holder and looks the row views up
            // once per holder.
            super(R.layout.item_ranking_default);
            ImageView playImage = (ImageView) findViewById(R.id.iv_video_play);
            ImageView downloadImage = (ImageView) findViewById(R.id.iv_video_download);
            mvIcon = (ImageView) findViewById(R.id.iv_video_MV);
            checkedIcon = (ImageView) findViewById(R.id.itemChecked);
            badgeIcon = (ImageView) findViewById(R.id.itemBadge);
            titleText = (TextView) findViewById(R.id.itemTitle);
            subtitleText = (TextView) findViewById(R.id.itemSubtitle);
            numberText = (TextView) findViewById(R.id.tv_list_number);
            coverImage = (ImageView) findViewById(R.id.iv_video_img);
        }

        @Override
        public void onBindView(int position) {

            VideoBean video = (VideoBean) RankAdapter.this.data.get(position);
            // The cover is center-cropped and then rounded at 5dp, with a placeholder while
            // loading and error_music when the load fails.
            GlideApp.with(RankAdapter.this.context)
                    .load(video.getThumb())
                    .placeholder(R.drawable.ic_img_placeholder)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(5.0F))))
                    .error(R.drawable.error_music)
                    .into(coverImage);

            titleText.setText(video.getName());
            subtitleText.setText(video.getSinger_name());

            String number;
            // Positions 0, 1 and 2 get the gold, silver and bronze badges and hide the number.
            // Later rows hide the badge with INVISIBLE, keeping its space, and show a one-based
            // rank padded to two digits: position 3 shows "04" and position 9 shows "10".
            badgeIcon.setVisibility(View.VISIBLE);
            if(position == 0) {
                badgeIcon.setImageResource(R.drawable.ic_gold_icon);
                numberText.setVisibility(View.GONE);
            }
            else if(position == 1) {
                badgeIcon.setImageResource(R.drawable.ic_silver_icon);
                numberText.setVisibility(View.GONE);
            }
            else if(position == 2) {
                badgeIcon.setImageResource(R.drawable.ic_bronze_icon);
                numberText.setVisibility(View.GONE);
            }
            else {
                badgeIcon.setVisibility(View.INVISIBLE);
                numberText.setVisibility(View.VISIBLE);

                int r = position + 1;
                if(r < 10)
                    number = "0" + r;
                else
                    number = r + "";
                numberText.setText(number);
            }

            // Highlighting follows selectedPosition rather than the bean's flag, and both branches
            // set both colours and the check icon, so a recycled row drops an earlier highlight.
            if(position == selectedPosition) {
                titleText.setTextColor(RankAdapter.this.getColor(R.color.blue));
                subtitleText.setTextColor(RankAdapter.this.getColor(R.color.blue));
                checkedIcon.setVisibility(View.VISIBLE);
            }
            else {
                titleText.setTextColor(RankAdapter.this.getColor(R.color.black));
                subtitleText.setTextColor(RankAdapter.this.getColor(R.color.textPrimaryColor));
                checkedIcon.setVisibility(View.INVISIBLE);
            }

            // The MV icon shows only when mv_url is not empty by AppUtils.isEmpty.
            if (AppUtils.isEmpty(video.getMv_url())) {
                mvIcon.setVisibility(View.GONE);
            }
            else {
                mvIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
