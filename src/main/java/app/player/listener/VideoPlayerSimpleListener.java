package app.player.listener;

import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/**
 * Takes the activity but keeps no field and adds no methods.
 */
public class VideoPlayerSimpleListener implements GSYVideoProgressListener {

     public VideoPlayerSimpleListener(VideoPlayerActivity activity) {

    }
}
