/*
 * Decides after the resource check whether ticket assets need updating. When the reply's upgrade
 * flag is the string "1", it starts downloading the upgrade list for the latest version; otherwise
 * it opens the commodity list directly.
 */
package app.scratch.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.activity.CommodityListActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.LoadTicketSourceActivity;
import com.lorvonia.asiamusic.ui.scratch.response.DownloadSourceBean;

public class DownloadSourceCallback extends HttpCallback<HttpData<DownloadSourceBean>> {
    public final LoadTicketSourceActivity activity;
    public DownloadSourceCallback(LoadTicketSourceActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<DownloadSourceBean> data) {
        final HttpData<DownloadSourceBean> bean = (HttpData<DownloadSourceBean>) data;
        // Any other flag value, including null, is treated as up to date.
        if ("1".equals(bean.getData().getIsUpgrade())) {
            LoadTicketSourceActivity.downloadSources(activity, bean.getData().getLastVersion(), bean.getData().getUpgradeList());
        } else {
            activity.startActivity(CommodityListActivity.class);

        }
    }
}
