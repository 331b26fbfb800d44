/*
 * Child-click listener on the search screen's audio results that opens the video player for the
 * row's linked video id. The id is read from the audio adapter, not the video adapter.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.activity.SearchActivity;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public class SearchVideoPlayClickListener implements BaseAdapter.OnChildClickListener {

    public final SearchActivity activity;

    public SearchVideoPlayClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
        VideoPlayerActivity.start(activity, activity.audioAdapter.data.get(position).getVideo_id());
    }

}
