/*
 * Fills the commodity screen's category menu from the reply and, when at least one category
 * arrived, loads the commodities of the first one.
 */
package app.scratch.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.activity.CommodityListActivity;
import com.lorvonia.asiamusic.ui.scratch.response.ProductMenuBean;

import java.util.Collection;
import java.util.List;

public class CategoryListCallback extends HttpCallback<HttpData<List<ProductMenuBean>>> {
    public final CommodityListActivity activity;
    public CategoryListCallback(CommodityListActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }
    @Override
    public void onSucceed(HttpData<List<ProductMenuBean>> data) {
        final HttpData bean = (HttpData) data;

        // Clearing first makes each reply replace the menu. The adapter is pointed at this same
        // list object, so it has to be notified after the list changes.
        activity.menuList.clear();
        activity.menuList.addAll((Collection) bean.getData());
        activity.categoryAdapter.data = activity.menuList;
        activity.categoryAdapter.notifyDataSetChanged();

        if (activity.menuList.size() != 0) {
            // The first category's id is turned into text, e.g. 12 becomes "12"; an empty reply
            // loads no commodities.
            CommodityListActivity.loadCommodities(activity, new StringBuilder("").append(activity.menuList.get(0).getId()).toString(), null);
        }
    }
}
