/*
 * Applies the home page response to MediaActivity. Banners are always replaced. Columns are either
 * refreshed in place or rebuilt from scratch, using the activity's homeColumns list, its
 * columnContainer and two adapter maps keyed by column id. The silent flag decides whether the
 * base start/end handling runs or only the pull-to-refresh is finished. When the request ends,
 * init info is requested through MediaInitCallback as long as activity.isLoaded is still false.
 */
package app.callback;

import com.lorvonia.asiamusic.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.response.HomeColumnBean;
import com.lorvonia.asiamusic.http.response.HomeDataBean;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.adapter.MusicBarAdapter;
import com.lorvonia.asiamusic.ui.adapter.VideoBarAdapter;
import com.lorvonia.asiamusic.widget.TextDrawable;

import java.util.ArrayList;

import okhttp3.Call;

public class HomeDataCallback extends HttpCallback<HttpData<HomeDataBean>> {

    public final MediaActivity activity;
    /**
     * When true, the request runs as a background refresh: the base onStart/onEnd handling is
     * skipped and the refresh layout is closed instead.
     */
    public final boolean silent;

    public HomeDataCallback(MediaActivity fragment, OnHttpListener httpRequestConfig, boolean silent) {
        super(httpRequestConfig);
        this.activity = fragment;
        this.silent = silent;
    }

    @Override
    public void onSucceed(HttpData<HomeDataBean> result) {
        HttpData temp = (HttpData) result;
        activity.bannerList.clear();
        activity.bannerList.addAll(((HomeDataBean)temp.getData()).getBanner());
        activity.bannerPager.refreshData(activity.bannerList);

        // merge list
        ArrayList<HomeColumnBean> columnList = (ArrayList<HomeColumnBean>)((HomeDataBean)temp.getData()).getColumn();
        ArrayList<HomeColumnBean> currentList = activity.homeColumns;
        boolean is_same_order = false;
        // The fast path is taken only when both lists have the same size and the same id at every
        // position. Example: current ids [5,7] with new ids [5,7] update in place, while [7,5] or
        // [5,7,9] rebuild. A null column list always rebuilds with no columns.
        if(null!=columnList&&columnList.size()==currentList.size()) {
            int i=0;
            is_same_order = true;
            while(i<columnList.size()) {
                if (columnList.get(i).getId()!=currentList.get(i).getId()) {
                    is_same_order = false;
                    break;
                }
                i++;
            }
        }
        if(is_same_order) {
            // same columns: only refresh the data of the existing adapters
            for (int i = 0; i < columnList.size(); i++) {
                HomeColumnBean bean = columnList.get(i);
                int type = bean.getType();
                if (type == 1) {
                    try {
                        // The adapter is looked up by column id. If none is registered, the null
                        // dereference is caught and printed, and that column is left unchanged.
                        MusicBarAdapter adapter = activity.musicAdapters.get(bean.getId());
                        adapter.data = bean.getList();
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 2) {
                    try {
                        VideoBarAdapter adapter = activity.videoAdapters.get(bean.getId());
                        adapter.data = bean.getList();
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // The rebuild discards every row view and both adapter maps, so the maps match only
            // the rows built below.
            activity.homeColumns.clear();
            if (columnList != null) activity.homeColumns.addAll(columnList);
            // display list
            activity.columnContainer.removeAllViews();
            activity.videoAdapters.clear();
            activity.musicAdapters.clear();
            ArrayList<HomeColumnBean> columns = activity.homeColumns;
            if (columns != null && columns.size() != 0) {
                for (int i = 0; i < activity.homeColumns.size(); i++) {
                    int type = activity.homeColumns.get(i).getType();
                    if (type == 1) {
                        HomeColumnBean bean = activity.homeColumns.get(i);
                        // Inflating with a null parent drops the row root's layout_* attributes,
                        // so addView applies the container's default layout params.
                        View view = LayoutInflater.from(activity).inflate(R.layout.column_music_bar_row, null);
                        activity.columnContainer.addView(view);
                        TextView moreView = (TextView) view.findViewById(R.id.tv_moreMusic);
                        TextView titleView = (TextView) view.findViewById(R.id.tv_musicBarName);
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_musicBar);
                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setNestedScrollingEnabled(false);
                        // The "more" view carries the column index. The music RecyclerView is
                        // tagged with the column id, while the video one is tagged with the index.
                        moreView.setTag(i);
                        recyclerView.setTag(bean.getId());
                        MusicBarAdapter adapter = new MusicBarAdapter(activity);
                        adapter.columnId = bean.getId();
                        // Tapping the row's more icon goes to SongMenuClickListener, and tapping
                        // the item itself goes to MediaItemClickListener, both sharing this
                        // adapter.
                        adapter.setOnChildClickListener(R.id.iv_more_music, new SongMenuClickListener(activity, adapter));
                        adapter.setOnItemClickListener(new MediaItemClickListener(activity, adapter));
                        recyclerView.setAdapter(adapter);
                        moreView.setOnClickListener(new MediaColumnClickListener(activity, bean));
                        titleView.setText(bean.getName());
                        adapter.data = bean.getList();
                        adapter.notifyDataSetChanged();
                        // Registering the adapter by column id lets the next same-order response
                        // refresh it without rebuilding.
                        activity.musicAdapters.put(bean.getId(), adapter);
                    } else if (type == 2) {
                        HomeColumnBean bean = activity.homeColumns.get(i);
                        View view = LayoutInflater.from(activity).inflate(R.layout.column_video_bar_row, null);
                        activity.columnContainer.addView(view);
                        TextDrawable moreView = (TextDrawable) view.findViewById(R.id.tv_moreVideo);
                        TextView titleView = (TextView) view.findViewById(R.id.tv_videoBarName);
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_videoBar);
                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setNestedScrollingEnabled(false);
                        moreView.setTag(i);
                        recyclerView.setTag(i);
                        VideoBarAdapter adapter = new VideoBarAdapter(activity);
                        // The more icon on a video item opens VideoItemClickListener's operations
                        // dialog for that position.
                        adapter.setOnChildClickListener(R.id.iv_more_videoBar, new VideoItemClickListener(activity, adapter));
                        adapter.setOnItemClickListener(new VideoBarItemClickListener(activity, adapter));
                        recyclerView.setAdapter(adapter);
                        moreView.setOnClickListener(new HomeColumnClickListener(activity, bean));
                        titleView.setText(bean.getName());
                        adapter.data = bean.getList();
                        adapter.notifyDataSetChanged();
                        activity.videoAdapters.put(bean.getId(), adapter);
                    }
                }
            }
        }
    }

    @Override
    public void onStart(Call call) {
        if(!silent) {
            super.onStart(call);
        }
    }

    @Override
    public void onEnd(Call call) {
        if(!silent) {
            super.onEnd(call);
        } else {
            // A silent refresh still has to close the pull-to-refresh indicator, because the base
            // end handling was skipped.
            activity.refreshLayout.finishRefresh();
        }
        // Init info is chained after the home load, and this repeats on each home request end
        // until a MediaInitCallback success sets isLoaded. The activity serves as both owner and
        // OnHttpListener, and the channel id is the fixed string "2".
        if(!activity.isLoaded) {
            PostRequest request = new PostRequest(activity);
            request.api(new GetInitInfoApi().setChannel_id("2").setUnique_token(AppUtils.getUniqueToken(activity)));
            request.request(new MediaInitCallback(activity, activity));
        }
    }
}
