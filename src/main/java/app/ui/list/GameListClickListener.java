/*
 * Click listener for a row of GameListAdapter that reports the clicked position to the adapter's
 * itemListener through onHeightChanged. Nothing happens when no listener is set or the holder has
 * no current position.
 */
package app.ui.list;

import android.view.View;

import com.lorvonia.asiamusic.ui.adapter.GameListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class GameListClickListener implements View.OnClickListener {

    public final GameListAdapter adapter;
    public final GameListAdapter.ViewHolder holder;

    public GameListClickListener(GameListAdapter adapter, GameListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The position must be 0 or more before it is forwarded, and the enter and exit calls wrap
        // every click.
        if (adapter.itemListener != null && holder.getAdapterPosition() >= 0) {
            adapter.itemListener.onHeightChanged(holder.getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
