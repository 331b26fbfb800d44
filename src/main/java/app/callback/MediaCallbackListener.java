/*
 * Adds each track the player reports to the recent-play list, passing 0 as the second argument;
 * the constructor's activity is not kept.
 */
package app.callback;

import app.util2.AppUtils;
import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.listener.MusicPlayerInfoListener;

import com.lorvonia.asiamusic.ui.activity.MediaActivity;

public class MediaCallbackListener implements MusicPlayerInfoListener {

    public MediaCallbackListener(MediaActivity activity) {
    }

    @Override
    public void onPlayMusicInfo(BaseAudioInfo item, int position) {
        AppUtils.addToRecentPlay(item, 0);
    }
}
