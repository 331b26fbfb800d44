/*
 * Starts playback from a tapped song in the music bar. It hands the fragment the position, the
 * column id, the tapped song and a play list built from the adapter's whole data list, starting at
 * that position.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonia.asiamusic.player.queue.PlayQueue;
import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.adapter.MusicBarAdapter;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;

public class MusicItemClickListener implements BaseAdapter.OnItemClickListener {
    public final MediaFragment fragment;
    public final MusicBarAdapter adapter;

    public MusicItemClickListener(MediaFragment fragment, MusicBarAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // columnId is cast to Integer, so it must hold one.
        MediaFragment.playFromBar(fragment, position, (Integer) adapter.columnId,adapter.data.get(position), PlayQueue.getInstance().buildPlayList(adapter.data, position));
    }
}
