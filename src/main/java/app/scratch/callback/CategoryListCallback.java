package app.scratch.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.activity.CommodityListActivity;

import java.util.Collection;

public class CategoryListCallback extends HttpCallback {
    public final CommodityListActivity activity;
    public CategoryListCallback(CommodityListActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }
    @Override
    public void onSucceed(Object data) {
        // menuList is cleared and refilled, and the adapter shares that same list. Afterwards the
        // first category's commodities load; an empty response loads nothing.
        final HttpData bean = (HttpData) data;

        activity.menuList.clear();
        activity.menuList.addAll((Collection) bean.getData());
        activity.categoryAdapter.data = activity.menuList;
        activity.categoryAdapter.notifyDataSetChanged();

        if (activity.menuList.size() != 0) {
            CommodityListActivity.loadCommodityList(activity, new StringBuilder("").append(activity.menuList.get(0).getId()).toString(), null);
        }
    }
}
