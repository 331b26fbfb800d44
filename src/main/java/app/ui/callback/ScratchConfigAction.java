/*
 * Runs a promotion's configured action on the scratch screen by loading the commodity for the
 * product id held in the promotion's config.
 */
package app.ui.callback;

import app.ui.dialog.PromotionListener;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;

public class ScratchConfigAction implements PromotionListener {
    public final ScratchFragment fragment;
    public final PromotionInfoBean bean;

    public ScratchConfigAction(ScratchFragment fragment, PromotionInfoBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onAction() {
        ScratchFragment.loadCommodityInfo(fragment, bean.getConfig().getProduct_id());
    }
}
