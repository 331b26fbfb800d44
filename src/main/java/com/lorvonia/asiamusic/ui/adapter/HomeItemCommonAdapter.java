/*
 * Shows a mixed home section where each VideoBean is drawn with one of three row layouts chosen by
 * its music_type, and opens the matching screen when a row is tapped. getItemViewType maps the
 * type to 1, 2 or 3, and onCreateViewHolder inflates the layout for that number. onBindViewHolder
 * fills the views and loads the thumbnail through Glide with rounded corners. Taps go through the
 * public clickListener field, which must be a MediaFragment.MediaClickHandler; the tapped item is
 * then read from that handler's section list, not from videos, so both lists must hold the same
 * items in the same order. Song taps build a play queue, video taps start the video player, and
 * singer taps open the singer's song list.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.input.RoundedCornersTransformation;
import com.lorvonia.asiamusic.player.queue.PlayQueue;
import app.util.Helpers;

import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.glide.GlideRequest;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeItemCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {


    /**
     * Row for music_type "1": thumbnail, title and singer, from item_list_type_one.
     */
    public static class ThumbTitleViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title;
        public TextView singer;

        public ThumbTitleViewHolder(@NonNull View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_item_list_one_small_thumb);
            ImageView become = view.findViewById(R.id.iv_item_list_one_become);
            ImageView shareone = view.findViewById(R.id.iv_item_list_one_share);
            title = view.findViewById(R.id.tv_item_list_one_title);
            singer = view.findViewById(R.id.tv_item_list_one_singer);
        }
    }

    /**
     * Row for music_type "2": adds a number text drawable and a play time to the title and singer.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title;
        public TextView singer;
        public TextDrawable number;
        public TextView playTime;

        public DetailViewHolder(@NonNull View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_item_list_two_big_thumb);
            ImageView shareone = view.findViewById(R.id.iv_item_list_two_shareone);
            ImageView become = view.findViewById(R.id.iv_item_list_two_become);
            title = view.findViewById(R.id.tv_item_list_two_title);
            singer = view.findViewById(R.id.tv_item_list_two_singer);
            number = view.findViewById(R.id.tv_item_list_two_number);
            playTime = view.findViewById(R.id.tv_item_list_two_play_time);
        }
    }

    /**
     * Row for any other music_type, showing only the singer's thumbnail and name.
     */
    public static class SingerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView singer;

        public SingerViewHolder(@NonNull View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_item_list_three_singer_thumb);
            singer = view.findViewById(R.id.tv_item_list_three_singer_name);
            TextView number = view.findViewById(R.id.tv_item_list_three_singer_number);
        }
    }

    public Context context;
    /**
     * Read by position in getItemViewType and onBindViewHolder; null counts as empty in
     * getItemCount.
     */
    public List<VideoBean> videos;

    public HomeItemCommonAdapter(Context context, List<VideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Objects.equals keeps a null music_type from throwing, and null or any unknown value
        // falls to 3, the singer row. Example: types "1", "2" and "5" give view types 1, 2 and 3.
        if (Objects.equals(videos.get(position).getMusic_type(), "1")) {
            return 1;
        } else if (Objects.equals(videos.get(position).getMusic_type(), "2")) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Checks the holder class rather than the view type; since onCreateViewHolder pairs each
        // view type with exactly one class, the two choices agree.
        if (holder instanceof SingerViewHolder) {
            SingerViewHolder vh = (SingerViewHolder) holder;
            // Each branch builds its own transformation with a 5 dp corner radius, and
            // setSquareCorners picks which corners stay square.
            RoundedCornersTransformation r = new RoundedCornersTransformation(context, AppUtils.dpToPx(context, 5));
            r.setSquareCorners(true, true, false, false);
            VideoBean videoBean = videos.get(position);
            vh.singer.setText(videoBean.getSinger_name());
            GlideRequest<Drawable> request = GlideApp.with(context).load(videoBean.getThumb());
            Helpers.applyTransformError(Helpers.placeholderRequest(R.drawable.image_placeholder), r, request, R.drawable.image_placeholder_error).into(vh.thumb);
        } else if (holder instanceof DetailViewHolder) {
            DetailViewHolder vh = (DetailViewHolder) holder;
            RoundedCornersTransformation r = new RoundedCornersTransformation(context, AppUtils.dpToPx(context, 5));
            r.setSquareCorners(true, true, false, false);
            VideoBean videoBean = videos.get(position);
            vh.title.setText(videoBean.getName());
            vh.singer.setText(videoBean.getSinger_name());
            vh.number.setText(videoBean.getNumber());
            vh.playTime.setText(videoBean.getPlay_time());
            GlideRequest<Drawable> request = GlideApp.with(context).load(videoBean.getThumb());
            Helpers.applyTransformError(Helpers.placeholderRequest(R.drawable.image_placeholder), r, request, R.drawable.image_placeholder_error).into(vh.thumb);
        } else if (holder instanceof ThumbTitleViewHolder) {
            ThumbTitleViewHolder vh = (ThumbTitleViewHolder) holder;
            RoundedCornersTransformation r = new RoundedCornersTransformation(context, AppUtils.dpToPx(context, 5));
            r.setSquareCorners(true, true, false, false);
            VideoBean videoBean = videos.get(position);
            vh.title.setText(videoBean.getName());
            vh.singer.setText(videoBean.getSinger_name());
            GlideRequest<Drawable> request = GlideApp.with(context).load(videoBean.getThumb());
            Helpers.applyTransformError(Helpers.placeholderRequest(R.drawable.image_placeholder), r, request, R.drawable.image_placeholder_error).into(vh.thumb);
        }

        // Created on every bind so the anonymous class captures the holder now bound. The final
        // position parameter is not used inside; the current adapter position is read at click
        // time instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paired with onClickEventExit at the end, so the instrumentation brackets the
                // whole handler, including the path where nothing happens.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ClickListener listener = HomeItemCommonAdapter.this.clickListener;
                // Does nothing until a listener is set, and ignores taps while the row has no
                // adapter position, as during a removal.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    int adapterPosition = holder.getAdapterPosition();
                    // The cast throws ClassCastException if clickListener is any other
                    // ClickListener.
                    MediaFragment.MediaClickHandler handler = (MediaFragment.MediaClickHandler) listener;
                    VideoBean clicked = (VideoBean) handler.section.getList().get(adapterPosition);
                    if (Objects.equals(clicked.getMusic_type(), "1")) {
                        // the play list holds only the songs of this section
                        ArrayList<VideoBean> songs = new ArrayList<>();
                        List<VideoBean> sectionItems = handler.section.getList();
                        int playIndex = 0;
                        if (sectionItems != null) {
                            for (int j = 0; j < handler.section.getList().size(); j++) {
                                if (Objects.equals(((VideoBean) handler.section.getList().get(j)).getMusic_type(), "1")) {
                                    songs.add((VideoBean) handler.section.getList().get(j));
                                }
                            }
                        }
                        for (int j = 0; j < songs.size(); j++) {
                            // Matched by id; if no entry matches, playIndex stays 0 and the queue
                            // starts at the first song.
                            if (clicked.getId() == songs.get(j).getId()) {
                                playIndex = j;
                                break;
                            }
                        }
                        // The adapter position, section id and clicked item are passed along with
                        // the built queue.
                        MediaFragment.playFromBar(handler.fragment, adapterPosition, handler.section.getId(), clicked,
                                PlayQueue.getInstance().buildPlayList(songs, playIndex));
                    } else if (Objects.equals(clicked.getMusic_type(), "2")) {
                        // listType 1 passes the item's source id; every other list type passes its
                        // own id, in both cases as text.
                        if (handler.listType == 1) {
                            VideoPlayerActivity.start(handler.fragment.getContext(),
                                    Helpers.newBuilder("").append(clicked.getSource_id()).toString());
                        } else {
                            VideoPlayerActivity.start(handler.fragment.getContext(),
                                    Helpers.newBuilder("").append(clicked.getId()).toString());
                        }
                    } else if (Objects.equals(clicked.getMusic_type(), "3")) {
                        // Singer rows hand their source id to the singer's song list screen. A
                        // music_type other than "1", "2" or "3" falls through with no action.
                        SongOfSingerActivity.start(handler.fragment.getContext(), clicked.getSource_id());
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ThumbTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_type_one, parent, false));
        } else if (viewType == 2) {
            return new DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_type_two, parent, false));
        } else {
            return new SingerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_type_three, parent, false));
        }
    }


    /**
     * Marker type for clickListener; the click code casts it to MediaFragment.MediaClickHandler
     * before using it.
     */
    public interface ClickListener {
    }

    /**
     * Null until set by the owner; while it is null, taps do nothing.
     */
    public ClickListener clickListener;
}
