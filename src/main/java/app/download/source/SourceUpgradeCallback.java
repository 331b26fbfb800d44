package app.download.source;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.response.DownloadSourceBean;
import com.lorvonia.asiamusic.ui.scratch.test.SourceLoadActivity;

public class SourceUpgradeCallback extends a<HttpData<DownloadSourceBean>> {

    /**
     * The activity argument is not kept; only requestConfig reaches the superclass.
     */
    public SourceUpgradeCallback(SourceLoadActivity context,c_2 requestConfig) {
        super(requestConfig);
    }


    @Override
    public void onSucceed(HttpData<DownloadSourceBean> data) {
        // getData() must be non-null here or this throws.
        String isUpgrade = data.getData().getIsUpgrade();
        "1".equals(isUpgrade);
    }



}
