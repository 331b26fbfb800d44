/*
 * Click listener for a row of MostPopularVideoAdapter that forwards the clicked position to the
 * adapter's itemClickListener.onItemClick. What the click then does is left to that listener.
 */
package app.ui.list;

import android.view.View;

import com.lorvonia.asiamusic.ui.adapter.MostPopularVideoAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MostPopularVideoClickListener implements View.OnClickListener {

    public final MostPopularVideoAdapter adapter;
    public final MostPopularVideoAdapter.ViewHolder holder;

    public MostPopularVideoClickListener(MostPopularVideoAdapter adapter, MostPopularVideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Both a listener and a position of 0 or more are required; otherwise the click only
        // passes through the instrumentation calls.
        if (adapter.itemClickListener != null && holder.getAdapterPosition() >= 0) {
            int index = holder.getAdapterPosition();
            adapter.itemClickListener.onItemClick(index);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
