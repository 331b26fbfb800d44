/*
 * Opens the video player when a row of the video bar list in MediaActivity is tapped. The tapped
 * position is mapped to a video through the adapter's data list, and that video's id is passed to
 * the player as a string.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.adapter.VideoBarAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public class VideoBarItemClickListener implements BaseAdapter.OnItemClickListener {

    public final MediaActivity activity;
    public final VideoBarAdapter adapter;

    public VideoBarItemClickListener(MediaActivity activity, VideoBarAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Appending the id to an empty builder turns it into a String whatever its type; the
        // position must be a valid index into adapter.data.
        VideoPlayerActivity.start(activity, Helpers.newBuilder("").append(adapter.data.get(position).getId()).toString());
    }
}
