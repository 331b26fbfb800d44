/*
 * Lists VideoBean search results as singer rows. Each row shows a circular avatar, the singer
 * name, and a song-count line made of a string resource, a space and getSong_number. When the
 * public showRank flag is true, each row also gets a rank. The first three positions get their own
 * icon and avatar background, and later rows get a number in the rank text.
 */
package com.lorvonia.asiamusic.ui.adapter;

import com.lorvonia.asiamusic.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.app.AppAdapter;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.response.VideoBean;

public class Search_SingerAdapter extends AppAdapter<VideoBean> {

    /**
     * Read on every bind. Rows already on screen keep their rank display until they are bound
     * again after this changes.
     */
    public boolean showRank = false;

    public Search_SingerAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public Search_SingerAdapter.SingerViewHolder newViewHolder() {
        return new Search_SingerAdapter.SingerViewHolder();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return newViewHolder();
    }

    public final class SingerViewHolder extends BaseAdapter.ViewHolder {

        public ImageView avatar, rankIcon;
        public TextView nameText, songCountText, rankNumber;
        public ConstraintLayout rankLayout;
        public RelativeLayout rankBackground;

        public SingerViewHolder() {
            super(R.layout.item_search_singer);
            avatar = findViewById(R.id.iv_singerThumb_search);
            nameText = findViewById(R.id.tv_singerName_search);
            songCountText = findViewById(R.id.tv_singerNum_search);
            rankLayout = findViewById(R.id.cl_rank_sanger);
            rankIcon = findViewById(R.id.iv_rank_singer);
            rankNumber = findViewById(R.id.tv_rank_singer);
            rankBackground = findViewById(R.id.rl_singerThumb_search);
        }

        @Override
        public void onBindView(int i) {
            VideoBean item = (VideoBean) data.get(i);
            GlideApp.with(context)
                    .load(item.getSinger_avatar())
                    .placeholder(R.drawable.placeholder_banner)
                    .circleCrop()
                    .into(avatar);
            nameText.setText(item.getSinger_name());
            songCountText.setText(getString(R.string.singer_song_count_prefix) + " " + item.getSong_number());
            // When showRank is false, none of the rank views are touched here. rankLayout keeps
            // whatever state the layout or an earlier bind left.
            if (showRank) {
                rankLayout.setVisibility(View.VISIBLE);
                // Positions 0, 1 and 2 are ranks one to three, each with its own icon and
                // background, and the number text hidden.
                if (i == 0) {
                    rankIcon.setVisibility(View.VISIBLE);
                    rankIcon.setImageResource(R.drawable.ic_rank_1);
                    rankNumber.setVisibility(View.GONE);
                    rankBackground.setBackgroundResource(R.drawable.bg_singer_rank_1);
                } else if (i == 1) {
                    rankIcon.setVisibility(View.VISIBLE);
                    rankIcon.setImageResource(R.drawable.ic_rank_2);
                    rankNumber.setVisibility(View.GONE);
                    rankBackground.setBackgroundResource(R.drawable.bg_singer_rank_2);
                } else if (i == 2) {
                    rankIcon.setVisibility(View.VISIBLE);
                    rankIcon.setImageResource(R.drawable.ic_rank_3);
                    rankNumber.setVisibility(View.GONE);
                    rankBackground.setBackgroundResource(R.drawable.bg_singer_rank_3);
                } else {
                    // From the fourth rank on, the icon goes INVISIBLE and keeps its space. The
                    // background is set to transparent, so a recycled top-three row loses its
                    // medal look.
                    rankIcon.setVisibility(View.INVISIBLE);
                    rankNumber.setVisibility(View.VISIBLE);
                    rankBackground.setBackgroundResource(R.color.transparent);
                    int ranking = i + 1;
                    // Ranks below 10 get the prefix "0" and higher ranks an empty prefix. For
                    // example, position 3 is ranking 4 with the "0" prefix, and position 11 is
                    // ranking 12 with none.
                    rankNumber.setText(ranking < 10 ? Helpers.concatInt("0", ranking) : Helpers.concatInt("", ranking));
                }
            }
        }
    }
}
