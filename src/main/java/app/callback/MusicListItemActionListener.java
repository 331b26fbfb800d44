/*
 * Reacts to the steps of an action on one row of MusicListActivity's list, identified by the video
 * and its adapter position. Start and end show and hide the activity's loading dialog. Success and
 * cancel set the video's favorites flag to "1" or "0", write the row back into the adapter and
 * update the same flag in the play list for the activity's tag. Dismiss opens the share dialog
 * with the video's share URL, and retry passes the video to playLater.
 */
package app.callback;

import com.music.player.lib.manager.MusicPlayerManager;

import app.ui.dialog.DialogLifecycleListener2;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MusicListActivity;

public class MusicListItemActionListener implements DialogLifecycleListener2 {
    public final MusicListActivity activity;
    public final VideoBean video;
    /**
     * Adapter index of the row, which must still point at the same video when a callback fires.
     */
    public final int position;

    public MusicListItemActionListener(MusicListActivity activity, VideoBean bean, int position) {
        this.activity = activity;
        this.video = bean;
        this.position = position;
    }

    @Override
    public void onStart(BaseDialog dialog) {
        activity.showDialog();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        video.setIs_favorites("0");
        activity.adapter.setItem(position, video);
        activity.updateIsFavoritesOfPlayList(activity.tag, video.getId(), video.getIs_favorites());
    }

    @Override
    public void onEnd(BaseDialog dialog) {
        activity.hideDialog();
    }

    @Override
    public void onSucceed(BaseDialog dialog) {
        video.setIs_favorites("1");
        activity.adapter.setItem(position, video);
        activity.updateIsFavoritesOfPlayList(activity.tag, video.getId(), video.getIs_favorites());
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        activity.showShareDialog(video.getShare_url(), false);
    }

    @Override
    public void onRetry(BaseDialog dialog) {
        // When the player has no item, the row is refreshed before the video is passed to
        // playLater.
        if (MusicPlayerManager.getInstance().getCurrentPlayerMusic() == null) {
            activity.adapter.notifyItemChanged(position);
        }
        activity.playLater(video);
    }
}
