/*
 * After the music player finishes initializing, asks MusicPlayerManager to create its window
 * jukebox, but only when a track is already current and the main screen is on page 0.
 */
package app.callback;

import com.music.player.lib.listener.MusicInitializeCallBack;
import com.music.player.lib.manager.MusicPlayerManager;

import com.lorvonia.asiamusic.ui.activity.MainActivity;

public class MainSuccessCallback implements MusicInitializeCallBack {

    public final MainActivity activity;

    public MainSuccessCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (MusicPlayerManager.getInstance().getCurrentPlayerMusic() != null &&
                activity.currentPage == 0
        ) {
            MusicPlayerManager.getInstance().createWindowJukebox();
        }
    }
}
