/*
 * Handles the video player's back button. In fullscreen, a click only leaves fullscreen; otherwise
 * it goes to the activity's normal back handling.
 */
package app.player.listener;

import android.view.View;

import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

//返回
@NBSInstrumented
public class BackButtonListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;
    public BackButtonListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket the whole handler, so the tracked click
        // covers whichever branch runs.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (activity.player.isIfCurrentIsFullscreen()) { //退出全屏
            activity.player.onBackFullscreen();
        } else {
            activity.onBackPressed();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
