package app.download.source;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.response.DownloadSourceBean;
import com.lorvonia.asiamusic.ui.scratch.test.SourceDownload2Activity;

public class SourceDownload2Callback extends a<HttpData<DownloadSourceBean>> {
    public final SourceDownload2Activity activity;
    public SourceDownload2Callback(SourceDownload2Activity activity,c_2 config) {
        super(config);
        this.activity=activity;
    }

    @Override
    public void onSucceed(HttpData<DownloadSourceBean> result) {
        // Upgrade handling runs only when isUpgrade is the string "1". Any other value, including
        // null, does nothing.
        if("1".equals(result.getData().getIsUpgrade())) {
            SourceDownload2Activity.handleUpgrade(activity, result.getData().getLastVersion(), result.getData().getUpgradeList());
        }
    }
}
