/*
 * Click listener for product-discount promotion rows. It reaches the activity through the
 * adapter's listener, cast to PromotionProductDiscountActivity.ItemClickHandler, and takes the
 * PromotionInfoBean at the clicked position from the activity's promotions. It saves that item's
 * product id as productId and requests that commodity's info.
 */
package app.ui.list;

import android.view.View;

import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.ui.activity.PromotionProductDiscountActivity;
import com.lorvonia.asiamusic.ui.adapter.PromotionProductDiscountAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PromotionProductDiscountClickListener implements View.OnClickListener {

    public final PromotionProductDiscountAdapter adapter;
    public final PromotionProductDiscountAdapter.ViewHolder viewHolder;

    public PromotionProductDiscountClickListener(PromotionProductDiscountAdapter adapter, PromotionProductDiscountAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (adapter.listener != null) {
            int index = viewHolder.getAdapterPosition();
            // A negative position returns early, and this branch calls onClickEventExit itself so
            // the instrumentation enter and exit stay paired.
            if (index < 0) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            PromotionProductDiscountActivity.ItemClickHandler listener = (PromotionProductDiscountActivity.ItemClickHandler) adapter.listener;
            // The item comes from the activity's promotions at the click-time position, and its
            // config must not be null.
            PromotionInfoBean promotionInfoBean = listener.activity.promotions.get(index);
            listener.activity.productId = promotionInfoBean.getConfig().getProduct_id();
            // The field is set first, and requestCommodityInfo receives the same value as its
            // argument.
            PromotionProductDiscountActivity.requestCommodityInfo(listener.activity, listener.activity.productId);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
