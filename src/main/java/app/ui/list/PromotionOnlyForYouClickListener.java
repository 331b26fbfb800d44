/*
 * Click listener for the rows of PromotionOnlyForYouAdapter. It takes the clicked row's
 * PromotionInfoBean from PromotionOnlyForYouActivity's promotionList and stores the config's
 * product id on the activity as productId. It then asks the activity to load that commodity's
 * info.
 */
package app.ui.list;

import android.view.View;

import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity;
import com.lorvonia.asiamusic.ui.adapter.PromotionOnlyForYouAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PromotionOnlyForYouClickListener implements View.OnClickListener {

    public final PromotionOnlyForYouAdapter adapter;
    public final PromotionOnlyForYouAdapter.ViewHolder holder;

    public PromotionOnlyForYouClickListener(PromotionOnlyForYouAdapter adapter, PromotionOnlyForYouAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (adapter.itemClickListener != null && holder.getAdapterPosition() >= 0) {
            int index = holder.getAdapterPosition();
            PromotionOnlyForYouActivity.ItemClickHandler listener = (PromotionOnlyForYouActivity.ItemClickHandler) adapter.itemClickListener;
            // promotionList must match the adapter's rows, and each item's config must not be
            // null, or this lookup throws.
            PromotionInfoBean promotionInfoBean = listener.activity.promotionList.get(index);
            // productId is written before loadCommodityInfo is called, so the activity's field and
            // the request carry the same id.
            listener.activity.productId = promotionInfoBean.getConfig().getProduct_id();
            PromotionOnlyForYouActivity.loadCommodityInfo(listener.activity, listener.activity.productId);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
