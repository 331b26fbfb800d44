/*
 * Opens the video player for a tapped video in the video bar, identified by the id of the item at
 * that position.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.adapter.VideoBarAdapter;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public class VideoItemClickListener implements BaseAdapter.OnItemClickListener {
    public final MediaFragment fragment;
    public final VideoBarAdapter adapter;

    public VideoItemClickListener(MediaFragment fragment, VideoBarAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The StringBuilder turns the id into its string form before it is passed to the player's
        // start method; for example, an id of 42 becomes "42".
        VideoPlayerActivity.start(fragment.getContext(), new StringBuilder().append(adapter.data.get(position).getId()).toString());
    }
}
