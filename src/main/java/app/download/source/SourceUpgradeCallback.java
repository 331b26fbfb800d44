/*
 * HTTP callback for a source upgrade request whose response wraps a DownloadSourceBean. On success
 * it reads the bean's upgrade flag and compares it with "1".
 */
package app.download.source;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.response.DownloadSourceBean;
import com.lorvonia.asiamusic.ui.scratch.test.SourceLoadActivity;

public class SourceUpgradeCallback extends HttpCallback<HttpData<DownloadSourceBean>> {

    public SourceUpgradeCallback(SourceLoadActivity context,OnHttpListener requestConfig) {
        super(requestConfig);
    }


    @Override
    public void onSucceed(HttpData<DownloadSourceBean> data) {
        String isUpgrade = data.getData().getIsUpgrade();
        "1".equals(isUpgrade);
    }



}
