/*
 * Forwards a tap on a search result row to SearchActivity.playAudioAt with the tapped adapter
 * position, so the row index chooses which item plays.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.activity.SearchActivity;

public class SearchItemClickListener2 implements BaseAdapter.OnItemClickListener {
    public final SearchActivity activity;

    public SearchItemClickListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        SearchActivity.playAudioAt(activity, position);
    }
}
