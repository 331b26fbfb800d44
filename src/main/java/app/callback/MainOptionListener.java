/*
 * Passes each track the music player reports to AppUtils.addToRecentPlay with a fixed second
 * argument of 0, whatever the reported position.
 */
package app.callback;

import app.util2.AppUtils;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.bean.BaseAudioInfo;

import com.lorvonia.asiamusic.ui.activity.MainActivity;

public class MainOptionListener implements MusicPlayerInfoListener {

    public MainOptionListener(MainActivity activity) {
    }

    @Override
    public void onPlayMusicInfo(BaseAudioInfo item, int position) {
        AppUtils.addToRecentPlay(item, 0);
    }
}
