/*
 * Passed to the player as its LockClickListener; neither the view nor the lock flag given to
 * onClick is read.
 */
package app.player.listener;

import android.view.View;

import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/**
 * Keeps the player activity; a lock click changes nothing.
 */
public class VideoPlayerErrorListener implements LockClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, boolean lock) {
    }
}
