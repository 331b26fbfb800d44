/*
 * Child-click listener for the search screen's audio results: tapping the child view opens the
 * share dialog with that row's share URL and false as the second argument.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.activity.SearchActivity;

public class SearchShareClickListener implements BaseAdapter.OnChildClickListener {

    public final SearchActivity activity;

    public SearchShareClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
        activity.showShareDialog(activity.audioAdapter.data.get(position).getShare_url(), false);
    }

}
