/*
 * Click listener for top-up offer rows; every row click leads to the same action. With no stored
 * token it opens LoginActivity and calls finishAllActivities with MainActivity. With a token it
 * calls WebviewActivity.openTopupOrWithdraw with true and false.
 */
package app.ui.list;

import android.view.View;

import app.manager.ActivityStack;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PromotionTopupOffersActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.adapter.PromotionTopupOffersAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PromotionTopupOffersClickListener implements View.OnClickListener {

    public final PromotionTopupOffersAdapter adapter;
    public final PromotionTopupOffersAdapter.ViewHolder holder;

    public PromotionTopupOffersClickListener(PromotionTopupOffersAdapter adapter, PromotionTopupOffersAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (adapter.listener != null) {
            holder.getAdapterPosition();
            // The adapter's listener must be a PromotionTopupOffersActivity.ItemClickHandler; it
            // is used only to reach the activity.
            PromotionTopupOffersActivity.ItemClickHandler listener = (PromotionTopupOffersActivity.ItemClickHandler) adapter.listener;
            // Not logged in: go to the login page first
            if (AppUtils.isEmpty(AppUtils.getToken(listener.activity.getContext()))) {
                // LoginActivity is started before the stack is trimmed, the same order
                // SettingLogoutCallback uses for its login screen.
                listener.activity.startActivity(LoginActivity.class);
                ActivityStack.getInstance().finishAllActivities(MainActivity.class);
            } else {
                WebviewActivity.openTopupOrWithdraw(listener.activity, true, false);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
