/*
 * Delivers a commodity list to the commodity screen: with an empty keyword the adapter's data is
 * replaced outright, otherwise the items are appended. onEnd then closes both the refresh and the
 * load-more indicators.
 */
package app.scratch.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.activity.CommodityListActivity;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

import java.util.List;

import okhttp3.Call;

public class CommodityListCallback extends HttpCallback<HttpData<List<CommodityBean>>> {
    public final CommodityListActivity activity;
    public final String keyword;

    public CommodityListCallback(CommodityListActivity activity, OnHttpListener config, String keyword) {
        super(config);
        this.activity = activity;
        this.keyword = keyword;
    }
    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        // Both indicators are finished because the callback does not track which gesture started
        // the request.
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
    }

    @Override
    public void onSucceed(HttpData<List<CommodityBean>> data) {
        final HttpData bean = (HttpData) data;
        if(app.util2.AppUtils.isEmpty(keyword)) {
            activity.commodityAdapter.data = (List) bean.getData();
            // Replacing the list reference needs an explicit notify; addData in the other branch
            // is left to update the view itself.
            activity.commodityAdapter.notifyDataSetChanged();
        } else {
            activity.commodityAdapter.addData((List) bean.getData());
        }
    }
}
