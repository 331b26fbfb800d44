/*
 * Shows a list of games as cards, each with a stroked title and a rounded cover image. The cover's
 * frame is sized from a width and height encoded in the image URL. onCreateViewHolder inflates
 * item_game through createViewHolder. onBindViewHolder fills the title, installs a
 * GameListClickListener built from this adapter and the holder, sizes the cover, then starts the
 * image load. The games list and context are public fields read at bind time, so a caller that
 * replaces or changes games must notify the adapter itself; a null list counts as empty.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.report.KeyboardHeightListener;
import app.ui.list.GameListClickListener;
import app.util.Helpers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.GameBean;
import com.lorvonia.asiamusic.ui.scratch.widget.StrokeTextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameListAdapter extends RecyclerView.Adapter{
    public Context context;
    public KeyboardHeightListener itemListener;
    /**
     * Holds the cover and title views; the title's stroke color and width are set once here rather
     * than on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public StrokeTextView title;
        public ImageView  cover;
        public ViewHolder(@NonNull View view) {
            super(view);
            cover = view.findViewById(R.id.iv_game_cover);
            title = view.findViewById(R.id.tv_game_title);
            title.setStrokeColor("#323232");
            title.setStrokeWidth(5);
        }
    }

    /**
     * Read by position on each bind; getItemCount treats null as zero items.
     */
    public List<GameBean> games;
    public GameListAdapter(Context context, List<GameBean> games) {
        this.context = context;
        this.games = games;
    }

    /**
     * One-argument helper behind onCreateViewHolder; it inflates with attachToRoot false so the
     * RecyclerView adds the row itself.
     */
    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_game,parent,false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Set again on every bind so the listener refers to the holder now showing this position.
        vh.itemView.setOnClickListener(new GameListClickListener(this,vh));
        vh.title.setText(games.get(position).getName());
        // 设置高度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.cover.getLayoutParams() ;
        lp.leftMargin = AppUtils.dpToPx(context,22);
        lp.rightMargin = AppUtils.dpToPx(context,22);
        // width and height joined by "HORIZON"
        String immageSize = null;
        if (games.get(position).getBg_img()!=null){
            String iurl = games.get(position).getBg_img();
            // The size is read from the URL text: "_w_" starts the width and "_h_" separates it
            // from the height. A URL lacking either marker leaves immageSize null, and the cover
            // keeps its layout size.
            String[] wParts = iurl.split("_w_");
            String s = wParts.length > 1 ? wParts[1] : null;
            if (s!=null && s.split("_h_").length > 1){
                String width  = s.split("_h_")[0];
                String hstr = s.split("_h_")[1];
                // keep only the digits of the height
                String regEx = "[^0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(hstr);
                hstr =m.replaceAll("").trim();
                int maxWidth = 0;
                DisplayMetrics displayMetrics  = context.getResources().getDisplayMetrics();
                    // The available width is the screen width in pixels minus both 22 dp side
                    // margins.
                    maxWidth  = displayMetrics.widthPixels - AppUtils.dpToPx(context,22) -AppUtils.dpToPx(context,22);
                int intwidth = 0;
               int intHeight = 0;
                try {
                    intwidth = Integer.parseInt(width);
                    intHeight = Integer.parseInt(hstr);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }


                // Scales the height by the same factor that fits the encoded width to maxWidth.
                // Example: "cover_w_750_h_420.jpg" on a 1080 px screen where 22 dp is 66 px gives
                // maxWidth 948 and radio 1.264. That makes igheight (int) 530.88 = 530, so
                // immageSize is "948HORIZON530".
                float radio = maxWidth/(float) intwidth;
                int igheight = (int) (radio*intHeight);
                immageSize = maxWidth+"HORIZON"+igheight;
           }
        }

        if (immageSize!=null){
            String w  = immageSize.split("HORIZON")[0];
            String h = immageSize.split("HORIZON")[1];
            int intW  = 0;
            int intH = 0;
            try{
                intW  = Integer.parseInt(w);
                intH = Integer.parseInt(h);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            // A zero on either side, such as after a failed parse, leaves the cover's width and
            // height unchanged.
            if (intH!=0 && intW!=0){
                lp.width=intW;
                lp.height=intH;
            }
        }

        // Disk caching keeps both the source and the transformed image. CenterCrop fills the sized
        // frame before corners of radius 15 px are rounded, and a tenth-size thumbnail shows
        // first.
        Helpers.loadImageNoMemCache(context,games.get(position).getBg_img(),true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder_error)
                .transform(new CenterCrop(),new RoundedCorners(15))
                .thumbnail(0.1f)
                .into(vh.cover);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
