/*
 * Click listener for a row of AsiaMusicVideoAdapter that opens VideoPlayerActivity for the video
 * in that row. The adapter's listener must be an AsianMusicVideoActivity.ItemClickHandler. Its
 * activity supplies videoList, which is indexed by the holder's position.
 */
package app.ui.list;

import android.view.View;

import app.util.Helpers;

import com.lorvonia.asiamusic.ui.activity.AsianMusicVideoActivity;
import com.lorvonia.asiamusic.ui.adapter.AsiaMusicVideoAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AsiaMusicVideoClickListener implements View.OnClickListener {

    public final AsiaMusicVideoAdapter adapter;
    public final AsiaMusicVideoAdapter.ViewHolder holder;

    public AsiaMusicVideoClickListener(AsiaMusicVideoAdapter adapter, AsiaMusicVideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (adapter.listener != null) {
            int index = holder.getAdapterPosition();
            AsianMusicVideoActivity.ItemClickHandler listener = (AsianMusicVideoActivity.ItemClickHandler) adapter.listener;
            // A negative position skips the launch, while the enter and exit instrumentation calls
            // still run once each.
            if (index >= 0) {
                // The numeric id is turned into a String through Helpers.newBuilder, because the
                // player is started with a String argument.
                VideoPlayerActivity.start(listener.activity, Helpers.newBuilder("").append(listener.activity.videoList.get(index).getId()).toString());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
