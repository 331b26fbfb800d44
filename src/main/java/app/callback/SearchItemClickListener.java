package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.activity.SearchActivity;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

public class SearchItemClickListener implements BaseAdapter.c_2 {

    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView recyclerView, View itemView, int position) {
        // position indexes singerAdapter.dataList directly, so this listener only fits the list
        // that adapter backs.
        SongOfSingerActivity.start(activity, activity.singerAdapter.dataList.get(position).getId());
    }
}
