package app.callback;

import com.music.player.lib.listener.MusicInitializeCallBack;
import com.music.player.lib.manager.MusicPlayerManager;

import com.lorvonia.asiamusic.ui.activity.MediaActivity;

public class MediaQueueCallback implements MusicInitializeCallBack {

    public MediaQueueCallback(MediaActivity activity) {
    }

    @Override
    public void onSuccess() {
        // Does nothing unless the player has an item; the activity argument is never kept.
        if (MusicPlayerManager.getInstance().getCurrentPlayerMusic() != null) {
            MusicPlayerManager.getInstance().createWindowJukebox();
        }
    }
}
