/*
 * Opens the song list of a singer when a singer tile in the home view is tapped, using the id of
 * the item at the tapped position in the adapter's data.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;
import com.lorvonia.asiamusic.ui.adapter.HomeItemSingerAdapter;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;

public class SingerItemClickListener implements BaseAdapter.OnItemClickListener {
    public final MediaFragment fragment;
    public final HomeItemSingerAdapter adapter;

    public SingerItemClickListener(MediaFragment fragment, HomeItemSingerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position is used directly as an index into adapter.data.
        SongOfSingerActivity.start(fragment.mActivity, adapter.data.get(position).getId());
    }
}
