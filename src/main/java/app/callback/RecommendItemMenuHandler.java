/*
 * Reacts to the events of an item menu dialog for one video in the recommend list, found by its
 * list position. Start and end show and hide the activity's dialog, success and cancel set the
 * favorite flag to "1" or "0" and push it to both the adapter row and the playlist, dismiss opens
 * sharing, and retry queues the video to play later.
 */
package app.callback;

import app.ui.dialog.DialogLifecycleListener2;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.RecommendActivity;
import com.music.player.lib.manager.MusicPlayerManager;

public class RecommendItemMenuHandler implements DialogLifecycleListener2 {
    public final RecommendActivity activity;
    public final int position;
    public final VideoBean video;

    public RecommendItemMenuHandler(RecommendActivity activity, int position, VideoBean video) {
        this.activity = activity;
        this.position = position;
        this.video = video;
    }

    @Override
    public void onStart(BaseDialog dialog) {
        activity.showDialog();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        // The same video object is changed and then written back at position, so the adapter row
        // and the playlist entry matched by simpleName and id hold the same flag.
        video.setIs_favorites("0");
        activity.audioAdapter.setItem(position, video);
        activity.updateIsFavoritesOfPlayList(activity.simpleName, video.getId(), video.getIs_favorites());
    }

    @Override
    public void onEnd(BaseDialog dialog) {
        activity.hideDialog();
    }

    @Override
    public void onSucceed(BaseDialog dialog) {
        // Same three steps as onCancel with "1"; keep both methods in the same order so the row
        // and the playlist agree.
        video.setIs_favorites("1");
        activity.audioAdapter.setItem(position, video);
        activity.updateIsFavoritesOfPlayList(activity.simpleName, video.getId(), video.getIs_favorites());
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        activity.showShareDialog(video.getShare_url(), false);
    }

    @Override
    public void onRetry(BaseDialog dialog) {
        // The adapter call runs only when the player has no item; playLater runs either way.
        if (MusicPlayerManager.getInstance().getCurrentPlayerMusic() == null) {
            activity.audioAdapter.setSelectedPosition(position);
        }
        activity.playLater(video);
    }
}
