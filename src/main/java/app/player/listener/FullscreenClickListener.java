/*
 * On a click, it turns the video screen landscape through the activity's orientation helper, then
 * opens the player in its own fullscreen window.
 */
package app.player.listener;

import android.view.View;

import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public class FullscreenClickListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;

    public FullscreenClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            //直接横屏
                 activity.orientationUtils.resolveByClick();
                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                 activity.player.startWindowFullscreen(activity, false, false);
    }
}
