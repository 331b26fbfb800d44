/*
 * HTTP callback for the source-load query. On success it starts file downloads through the
 * activity when the response reports an upgrade.
 */
package app.download.source;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.response.DownloadSourceBean;
import com.lorvonia.asiamusic.ui.scratch.test.SourceLoadActivity;

public class SourceLoadCallback extends HttpCallback<HttpData<DownloadSourceBean>> {
    public final SourceLoadActivity activity;
    public SourceLoadCallback(SourceLoadActivity activity, OnHttpListener config) {
        super(config);
        this.activity=activity;
    }

    @Override
    public void onSucceed(HttpData<DownloadSourceBean> result) {
        // The upgrade flag is a string; only "1" triggers downloads, and calling equals on the
        // literal keeps a null flag from throwing.
        if("1".equals(result.getData().getIsUpgrade())) {
            // Hands the version and upgrade list to SourceLoadActivity's static download routine
            // with the stored activity.
            SourceLoadActivity.downloadFiles(activity, result.getData().getLastVersion(), result.getData().getUpgradeList());
        }
    }
}
