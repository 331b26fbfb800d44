package com.lorvonia.asiamusic.ui.adapter;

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
     * When false, bind never touches rankLayout, so it keeps whatever visibility the layout gives
     * it.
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
            super(2131427660);
            avatar = findViewById(2131231298);
            nameText = findViewById(2131232190);
            songCountText = findViewById(2131232192);
            rankLayout = findViewById(2131230935);
            rankIcon = findViewById(2131231283);
            rankNumber = findViewById(2131232153);
            rankBackground = findViewById(2131231711);
        }

        @Override
        public void onBindView(int i) {
            VideoBean item = (VideoBean) data.get(i);
            GlideApp.with(context)
                    .load(item.getSinger_avatar())
                    .placeholder(2131165759)
                    .circleCrop()
                    .into(avatar);
            nameText.setText(item.getSinger_name());
            // Shows the resource text, a space, then the song number.
            songCountText.setText(getString(2131755486) + " " + item.getSong_number());
            if (showRank) {
                rankLayout.setVisibility(View.VISIBLE);
                // Rank follows list position. The first three rows each get their own icon and
                // background, and the number is hidden.
                if (i == 0) {
                    rankIcon.setVisibility(View.VISIBLE);
                    rankIcon.setImageResource(2131165558);
                    rankNumber.setVisibility(View.GONE);
                    rankBackground.setBackgroundResource(2131165332);
                } else if (i == 1) {
                    rankIcon.setVisibility(View.VISIBLE);
                    rankIcon.setImageResource(2131165559);
                    rankNumber.setVisibility(View.GONE);
                    rankBackground.setBackgroundResource(2131165333);
                } else if (i == 2) {
                    rankIcon.setVisibility(View.VISIBLE);
                    rankIcon.setImageResource(2131165560);
                    rankNumber.setVisibility(View.GONE);
                    rankBackground.setBackgroundResource(2131165334);
                } else {
                    // INVISIBLE keeps the icon's space so the number sits in the same place as the
                    // top three icons.
                    rankIcon.setVisibility(View.INVISIBLE);
                    rankNumber.setVisibility(View.VISIBLE);
                    rankBackground.setBackgroundResource(2131034460);
                    // Ranks below 10 get a leading zero: position 3 gives rank 4, shown as "04",
                    // and position 11 gives "12".
                    int ranking = i + 1;
                    rankNumber.setText(ranking < 10 ? Helpers.concatInt("0", ranking) : Helpers.concatInt("", ranking));
                }
            }
        }
    }
}
