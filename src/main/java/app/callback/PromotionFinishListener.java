package app.callback;

import app.ui.dialog.DownloadResourceDialog;

import com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity;

/**
 * When the resource download finishes, reloads the promotion page with the activity's current
 * title.
 */
public class PromotionFinishListener implements DownloadResourceDialog.DownloadFinishListener {
    public final DownloadSourceCallback owner;
    public PromotionFinishListener(DownloadSourceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        PromotionOnlyForYouActivity activity = owner.activity;
        PromotionOnlyForYouActivity.refreshPage(activity, activity.title);
    }
}
