/*
 * Item-click listener for the media screen's music bar list. A tap passes the clicked song, the
 * adapter's column id and a play list built from all adapter data at that position to the media
 * screen's song-click handler.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.player.queue.PlayQueue;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.adapter.MusicBarAdapter;

public class MediaItemClickListener implements BaseAdapter.OnItemClickListener {

    public final MediaActivity activity;
    public final MusicBarAdapter adapter;

    public MediaItemClickListener(final MediaActivity activity, final MusicBarAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, final int position) {
        // position indexes adapter.data directly, and columnId is cast to Integer, so it must hold
        // an Integer value.
        MediaActivity.onMusicItemClick(activity, position, (Integer) adapter.columnId, adapter.data.get(position), PlayQueue.getInstance().buildPlayList(adapter.data, position));
    }

}
