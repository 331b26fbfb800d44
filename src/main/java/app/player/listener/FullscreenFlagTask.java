/*
 * A Runnable that sets FLAG_FULLSCREEN on the video activity's window; the playback callback posts
 * it with a delay after the player leaves fullscreen.
 */
package app.player.listener;

import android.view.WindowManager;

import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

public class FullscreenFlagTask implements Runnable {
    public final VideoPlayerActivity activity;

    public FullscreenFlagTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
