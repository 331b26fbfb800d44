package app.callback;

import app.ui.dialog.DownloadResourceDialog;

import com.lorvonia.asiamusic.ui.activity.PromotionProductDiscountActivity;

public class PromotionFinishListener2 implements DownloadResourceDialog.DownloadFinishListener {

    public final UpgradeCheckCallback owner;

    public PromotionFinishListener2(UpgradeCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // Requests the last tapped product again on the owner's activity when the
        // download finishes.
        PromotionProductDiscountActivity.requestCommodityInfo(owner.activity, owner.activity.productId);
    }
}
