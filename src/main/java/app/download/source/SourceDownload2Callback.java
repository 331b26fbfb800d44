/*
 * HTTP callback for the download-source query. On success it asks the activity to handle an
 * upgrade when the response says one exists.
 */
package app.download.source;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.response.DownloadSourceBean;
import com.lorvonia.asiamusic.ui.scratch.test.SourceDownload2Activity;

public class SourceDownload2Callback extends HttpCallback<HttpData<DownloadSourceBean>> {
    public final SourceDownload2Activity activity;
    public SourceDownload2Callback(SourceDownload2Activity activity,OnHttpListener config) {
        super(config);
        this.activity=activity;
    }

    @Override
    public void onSucceed(HttpData<DownloadSourceBean> result) {
        // Only the exact string "1" starts an upgrade; any other value, null included, skips it
        // because equals is called on the literal.
        if("1".equals(result.getData().getIsUpgrade())) {
            // Passes the latest version and the list of upgrade items straight to the activity's
            // static handler.
            SourceDownload2Activity.handleUpgrade(activity, result.getData().getLastVersion(), result.getData().getUpgradeList());
        }
    }
}
