/*
 * Item-click listener for the search screen's video results: tapping a row opens the video player
 * for that row's id.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.activity.SearchActivity;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public class SearchVideoClickListener implements BaseAdapter.OnItemClickListener {

    public final SearchActivity activity;

    public SearchVideoClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, final int position) {
        // The id is turned into a String by appending it to an empty builder, because start
        // receives the id as text here.
        VideoPlayerActivity.start(activity, new StringBuilder("").append(activity.videoAdapter.data.get(position).getId()).toString());
    }

}
