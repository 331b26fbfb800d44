/*
 * Checks whether a promotion needs extra resources. When the response marks an upgrade with "1"
 * and carries a non-empty upgrade list, it opens a DownloadResourceDialog that downloads that
 * list. When the download finishes, PromotionFinishListener reloads the commodity. In any other
 * case nothing happens.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import app.ui.dialog.DownloadResourceDialog;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity;
import com.lorvonia.asiamusic.ui.scratch.response.DownloadSourceBean;

public class DownloadSourceCallback extends HttpCallback<HttpData<DownloadSourceBean>> {
    public final PromotionOnlyForYouActivity activity;
    public DownloadSourceCallback(PromotionOnlyForYouActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<DownloadSourceBean> data) {
        HttpData httpData = (HttpData) data;
        String className = PromotionOnlyForYouActivity.className;
        ((DownloadSourceBean) httpData.getData()).toString();
        // All three conditions must hold, so an isUpgrade of "1" with a null or empty list shows
        // no dialog. The null check comes before size() so size() is never called on null.
        if ("1".equals(((DownloadSourceBean) httpData.getData()).getIsUpgrade()) && ((DownloadSourceBean) httpData.getData()).getUpgradeList() != null &&
                ((DownloadSourceBean) httpData.getData()).getUpgradeList().size() > 0) {
            DownloadResourceDialog dialog = new DownloadResourceDialog(activity);
            dialog.downloadUpgrades(((DownloadSourceBean) httpData.getData()));
            // The listener is given this callback rather than the activity and reads the activity
            // from it when the download finishes.
            dialog.finishListener = new PromotionFinishListener(this);
            dialog.show();
        }
    }
}
