/*
 * Click listener for a row of AsiaMusicSingerAdapter that opens SongOfSingerActivity for the
 * singer in that row. It reaches the activity through the adapter's listener, which must be an
 * AsiaMusicSingerActivity.ItemClickHandler. It then takes the singer id from the activity's items
 * list.
 */
package app.ui.list;

import android.view.View;

import com.lorvonia.asiamusic.ui.activity.AsiaMusicSingerActivity;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;
import com.lorvonia.asiamusic.ui.adapter.AsiaMusicSingerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AsiaMusicSingerClickListener implements View.OnClickListener {

    public final AsiaMusicSingerAdapter adapter;
    public final AsiaMusicSingerAdapter.ViewHolder holder;

    public AsiaMusicSingerClickListener(AsiaMusicSingerAdapter adapter, AsiaMusicSingerAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Every path reaches onClickEventExit after this enter call, so the instrumentation calls
        // stay paired.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (adapter.listener != null) {
            int index = holder.getAdapterPosition();
            AsiaMusicSingerActivity.ItemClickHandler listener = (AsiaMusicSingerActivity.ItemClickHandler) adapter.listener;
            AsiaMusicSingerActivity activity = listener.activity;
            // A negative position means the holder has no current row, so nothing opens.
            // Otherwise, items must line up with the adapter's rows.
            if (index >= 0) {
                SongOfSingerActivity.start(activity, activity.items.get(index).getId());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
