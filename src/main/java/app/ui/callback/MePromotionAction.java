/*
 * Runs the action of a promotion image dialog on the profile screen, sending the user to a page
 * chosen by the promotion's location code.
 */
package app.ui.callback;

import app.ui.dialog.ImageDialogListener;
import app.util2.AppUtils;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.fragment.MeFragment;

public class MePromotionAction implements ImageDialogListener {
    public final MeFragment fragment;
    public final PromotionInfoBean promotion;

    public MePromotionAction(MeFragment fragment, PromotionInfoBean promotion) {
        this.fragment = fragment;
        this.promotion = promotion;
    }

    @Override
    public void onAction() {
        // Remember that the user left the promotion dialog for the target page
        AppUtils.putLocalBoolean(fragment.mActivity, "other_dialog_enter_activity", true);
        // The flag above is written for every location, including codes other than "3" and "4",
        // which open nothing.
        if ("3".equals(promotion.getLocation())) {
            WebviewActivity.openTopupOrWithdraw(fragment.mActivity, true, false);
        } else if ("4".equals(promotion.getLocation())) {
            // For location "4", location_info is passed on as the page to open.
            WebviewActivity.start(fragment.mActivity, promotion.getLocation_info());
        }
    }
}
