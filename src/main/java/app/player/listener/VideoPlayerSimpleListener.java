package app.player.listener;

import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/**
 * Takes the activity but keeps no field; the progress it is told is not used.
 */
public class VideoPlayerSimpleListener implements GSYVideoProgressListener {

     public VideoPlayerSimpleListener(VideoPlayerActivity activity) {

    }

    @Override
    public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
    }
}
