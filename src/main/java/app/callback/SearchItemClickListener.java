/*
 * Opens the song list of the singer whose row was tapped in the search screen's singer list.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.activity.SearchActivity;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

public class SearchItemClickListener implements BaseAdapter.OnItemClickListener {

    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position indexes singerAdapter's data directly, so it must match that adapter's
        // current list.
        SongOfSingerActivity.start(activity, activity.singerAdapter.data.get(position).getId());
    }
}
