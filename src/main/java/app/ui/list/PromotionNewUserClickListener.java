/*
 * Click listener for new-user promotion rows. It looks up the PromotionInfoBean for the clicked
 * row in PromotionNewUserActivity's promotionInfos, reached through the adapter's
 * ItemClickHandler. It then branches on the child type: "1" opens Register1Activity with the
 * promotion and its money as extras, and "2" opens the scratch ticket for registration. Any other
 * child type does nothing.
 */
package app.ui.list;

import android.content.Intent;
import android.view.View;

import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.ui.activity.PromotionNewUserActivity;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.adapter.PromotionNewUserAdapter;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PromotionNewUserClickListener implements View.OnClickListener {

    public final PromotionNewUserAdapter adapter;
    public final PromotionNewUserAdapter.ViewHolder holder;

    public PromotionNewUserClickListener(PromotionNewUserAdapter adapter, PromotionNewUserAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (adapter.itemClickListener != null) {
            int index = holder.getAdapterPosition();
            // Only -1 is treated as no position. This early return calls onClickEventExit itself
            // because it skips the call at the end.
            if (index == -1) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            PromotionNewUserActivity.ItemClickHandler listener = (PromotionNewUserActivity.ItemClickHandler) adapter.itemClickListener;
            // The promotion comes from the activity's promotionInfos at the click-time position, so
            // that list must match the adapter.
            PromotionInfoBean promotionInfoBean = listener.activity.promotionInfos.get(index);
            if ("1".equals(promotionInfoBean.getChild_type())) {
                Intent intent = new Intent(listener.activity, Register1Activity.class);
                // Register1Activity reads the extras activity_type, activity_data and
                // activity_money. getConfig() must not be null for the money lookup.
                intent.putExtra("activity_type", "money");
                intent.putExtra("activity_data", promotionInfoBean);
                intent.putExtra("activity_money", promotionInfoBean.getConfig().getMoney());
                listener.activity.startActivity(intent);
            } else if ("2".equals(promotionInfoBean.getChild_type())) {
                ScratchActivity.startTicketForRegister(listener.activity, promotionInfoBean, true, "");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
