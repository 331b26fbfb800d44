/*
 * Checks for downloadable resource upgrades from the promotion discount screen. When the response
 * marks an upgrade with "1" and lists at least one item, it opens a download dialog for those
 * items. The dialog's finish listener is built around this callback.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.PromotionProductDiscountActivity;
import com.lorvonia.asiamusic.ui.scratch.response.DownloadSourceBean;
import app.ui.dialog.DownloadResourceDialog;

public class UpgradeCheckCallback extends HttpCallback<HttpData<DownloadSourceBean>> {

    public final PromotionProductDiscountActivity activity;

    public UpgradeCheckCallback(final PromotionProductDiscountActivity activity, final OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<DownloadSourceBean> result) {
        final HttpData<DownloadSourceBean> d = (HttpData<DownloadSourceBean>) result;
        final String tag = PromotionProductDiscountActivity.simpleName;
        d.getData().toString();
        // Any other isUpgrade value, or a null or empty upgrade list, leaves the screen unchanged
        // and shows no dialog.
        if ("1".equals(d.getData().getIsUpgrade()) && d.getData().getUpgradeList() != null && d.getData().getUpgradeList().size() > 0) {
            DownloadResourceDialog dlg = new DownloadResourceDialog(activity);
            dlg.downloadUpgrades(d.getData());
            dlg.finishListener = new PromotionFinishListener2(this);
            dlg.show();
        }
    }
}
