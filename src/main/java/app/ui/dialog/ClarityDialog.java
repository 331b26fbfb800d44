/*
 * Shows a list of clarity options at the bottom right without dimming the screen. When one is
 * tapped, it marks that option selected and switches the running video to it. The tap handler
 * tracks the selected row in the adapter's selectedIndex. It then casts the listener to
 * VideoPlayerUiListener to reach the VideoPlayerActivity and rebuild the player at the new
 * bitrate. Every tap dismisses the dialog, whether or not the clarity changed or a listener is
 * set.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.listener.VideoPlayerUiListener;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.adapter.ClarityAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public final class ClarityDialog extends BaseDialog.Builder<ClarityDialog> {

    public Context context;

    public RecyclerView clarityList;
    public ClarityAdapter clarityAdapter;

    public DialogListener listener;

    public ClarityDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_select_clarity);
        setBackgroundDimEnabled(false);
        setCancelable(true);
        setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        clarityList = findViewById(R.id.rv_clarity_list);

        clarityAdapter = new ClarityAdapter(this.context);
        clarityAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                clarityAdapter.setItem(position, clarityAdapter.data.get(position));
                // A selectedIndex below zero means there was no earlier selection, so only the
                // tapped row is re-set; otherwise the earlier row is also re-set with its own
                // value before selectedIndex moves to the new position.
                int tmp = clarityAdapter.selectedIndex;
                if (tmp >= 0) {
                    String prev = (String) clarityAdapter.getItem(tmp);
                    clarityAdapter.setItem(clarityAdapter.selectedIndex, prev);
                }
                clarityAdapter.selectedIndex = position;
                if (listener != null) {
                    String clarity = clarityAdapter.data.get(position);
                    VideoPlayerUiListener switchListener = (VideoPlayerUiListener) listener;
                    // contains, not equals: bitrate is stored without "P", so e.g. "720P"
                    // contains "720".
                    if (!clarity.contains(switchListener.activity.bitrate)) {
                        // switch the player to the chosen clarity and resume from the current position
                        VideoPlayerActivity activity = switchListener.activity;
                        // The stored bitrate drops every "P", so "720P" becomes "720", and
                        // getPlayUrl receives that form.
                        activity.bitrate = clarity.replace("P", "");
                        // The position is read before setUp, so the value comes from the video
                        // that is still playing.
                        long currentPositionWhenPlaying = activity.player.getCurrentPlayer().getCurrentPositionWhenPlaying();
                        activity.player.getCurrentPlayer().setUp(activity.getPlayUrl(activity.bitrate), false, activity.currentVideo.getName());
                        activity.player.getCurrentPlayer().setSeekOnStart(currentPositionWhenPlaying);
                        activity.player.setClarity(clarity);
                        // The collection button image is set again from the video's is_favorites
                        // flag: ic_collection_video_yes for "1", and ic_collection_video_no for
                        // anything else, including null.
                        if ("1".equals(activity.currentVideo.getIs_favorites())) {
                            activity.player.setCollectionButtonImage(R.drawable.ic_collection_video_yes);
                        } else {
                            activity.player.setCollectionButtonImage(R.drawable.ic_collection_video_no);
                        }
                        activity.player.getCurrentPlayer().startPlayLogic();
                    }
                }
                dismiss();
            }
        });
        clarityList.setAdapter(clarityAdapter);
    }
}
