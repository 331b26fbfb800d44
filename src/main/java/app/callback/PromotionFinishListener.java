/*
 * Connects a finished resource download back to the promotion screen. It reaches the activity
 * through the owning DownloadSourceCallback and calls loadCommodityInfo with the activity's
 * productId.
 */
package app.callback;

import app.ui.dialog.DownloadResourceDialog;

import com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity;

/**
 * When the resource download finishes, requests the activity's last tapped product again.
 */
public class PromotionFinishListener implements DownloadResourceDialog.DownloadFinishListener {
    public final DownloadSourceCallback owner;
    public PromotionFinishListener(DownloadSourceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        PromotionOnlyForYouActivity activity = owner.activity;
        // productId is read when the download finishes, not when the listener was created, so the
        // activity's value at that moment is used.
        PromotionOnlyForYouActivity.loadCommodityInfo(activity, activity.productId);
    }
}
