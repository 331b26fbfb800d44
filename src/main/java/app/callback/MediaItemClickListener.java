package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.app.media.playlist.PlayListProvider;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.adapter.MusicBarAdapter;

public class MediaItemClickListener implements BaseAdapter.c_2 {

    public final MediaActivity activity;
    public final MusicBarAdapter adapter;

    public MediaItemClickListener(final MediaActivity activity, final MusicBarAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void a(RecyclerView recyclerView, View itemView, final int position) {
        // Plays the tapped item with a play list built from the whole adapter list at the same
        // position; the cast requires sourceId to be an Integer.
        MediaActivity.playMusic(activity, position, (Integer) adapter.sourceId, adapter.items.get(position), PlayListProvider.getInstance().buildPlayList(adapter.items, position));
    }

}
