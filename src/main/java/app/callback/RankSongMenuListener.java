/*
 * Lifecycle callbacks for one song's menu on the rank screen, keyed by the row position and song
 * given at construction. Start and end toggle the screen's loading dialog, cancel and success flip
 * the favourite flag, dismiss opens sharing, and retry queues the song to play later.
 */
package app.callback;

import com.music.player.lib.manager.MusicPlayerManager;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.RankActivity;
import app.ui.dialog.DialogLifecycleListener2;

public class RankSongMenuListener implements DialogLifecycleListener2 {

    public final RankActivity activity;
    public final int position;
    public final VideoBean song;

    public RankSongMenuListener(final RankActivity ac, final int position, final VideoBean bean) {
        this.activity = ac;
        this.position = position;
        this.song = bean;
    }

    @Override
    public void onStart(BaseDialog dialog) {
        activity.showDialog();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        // The flag is set on the held song object, written back to the same row, and saved into
        // the play list under simpleName, so the list and the stored play list carry the same
        // value.
        song.setIs_favorites("0");
        activity.adapter.setItem(position, song);
        activity.updateIsFavoritesOfPlayList(activity.simpleName, song.getId(), song.getIs_favorites());
    }

    @Override
    public void onEnd(BaseDialog dialog) {
        activity.hideDialog();
    }

    @Override
    public void onSucceed(BaseDialog dialog) {
        song.setIs_favorites("1");
        activity.adapter.setItem(position, song);
        activity.updateIsFavoritesOfPlayList(activity.simpleName, song.getId(), song.getIs_favorites());
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        activity.showShareDialog(song.getShare_url(), false);
    }

    @Override
    public void onRetry(BaseDialog dialog) {
        // The row is selected only when no song is current; otherwise the existing selection is
        // left alone before the song is queued.
        if (MusicPlayerManager.getInstance().getCurrentPlayerMusic() == null)
            activity.adapter.selectItem(position);
        activity.playLater(song);
    }
}
