/*
 * Per-row click listener bound to one transaction item. When the adapter has a listener, it treats
 * it as TransactionActivity.ItemClickHandler and passes that handler's activity and this item to
 * TransactionActivity.cancelWithdraw. With no listener the click does nothing beyond the
 * monitoring calls.
 */
package app.ui.list;

import android.view.View;

import com.lorvonia.asiamusic.http.response.TransactionBean;
import com.lorvonia.asiamusic.ui.activity.TransactionActivity;
import com.lorvonia.asiamusic.ui.adapter.StickyTransAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TransactionItemClickListener implements View.OnClickListener {

    public final StickyTransAdapter adapter;

    public final TransactionBean.ListBean item;

    public TransactionItemClickListener(StickyTransAdapter adapter, TransactionBean.ListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (adapter.listener != null) {
            // 回调监听
            TransactionBean.ListBean item1 = item;
            TransactionBean.ListBean listBean = item1;
            // Throws ClassCastException if the adapter's listener is any other type.
            TransactionActivity.cancelWithdraw(((TransactionActivity.ItemClickHandler) adapter.listener).activity, listBean);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
