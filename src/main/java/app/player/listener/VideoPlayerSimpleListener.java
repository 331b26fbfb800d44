package app.player.listener;

import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

/**
 * Takes the activity but keeps no field and adds no methods.
 */
public class VideoPlayerSimpleListener implements c.p.a.f.e_2 {

     public VideoPlayerSimpleListener(VideoPlayerActivity activity) {

    }
}
