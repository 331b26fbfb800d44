/*
 * Reacts to the favorite and share dialog opened for one video. It shows and hides the activity's
 * loading dialog around the request. It writes the favorite flag, "1" on success and "0" on
 * cancel, to either a row of the recommend adapter or the current video. It also offers two share
 * actions: a link share through the share SDK dialog, and a copy of the share URL.
 */
package app.player.listener;

import android.net.Uri;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

import app.ui.dialog.ShareActionListener;
import com.facebook.share.widget.ShareDialog;
import com.facebook.share.model.ShareLinkContent;

public class VideoMoreOptionsListener implements ShareActionListener {

    public final VideoPlayerActivity activity;
    /**
     * The row in recommendAdapter the dialog was opened for; -1 means the dialog is for
     * currentVideo instead.
     */
    public final int position;
    public final VideoBean video;

    public VideoMoreOptionsListener(VideoPlayerActivity activity, int position, VideoBean video) {
        this.activity = activity;
        this.position = position;
        this.video = video;
    }

    @Override
    public void onStart(BaseDialog baseDialog) {
        activity.showDialog();
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        if (position != -1) {
            // The row is read from the adapter, changed, then set again at the same position.
            VideoBean localVideo = (VideoBean) activity.recommendAdapter.getItem(position);
            localVideo.setIs_favorites("0");
            activity.recommendAdapter.setItem(position, localVideo);
        } else {
            activity.currentVideo.setIs_favorites("0");
        }
    }

    @Override
    public void onEnd(BaseDialog baseDialog) {
        activity.hideDialog();
    }

    @Override
    public void onSucceed(BaseDialog baseDialog) {
        if (position != -1) {
            VideoBean localVideo = (VideoBean) activity.recommendAdapter.getItem(position);
            localVideo.setIs_favorites("1");
            activity.recommendAdapter.setItem(position, localVideo);
        } else {
            activity.currentVideo.setIs_favorites("1");
        }
    }

    @Override
    public void onLeftAction(BaseDialog baseDialog) {
        // If the share dialog cannot show link content, this action does nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            builder.setContentUrl(Uri.parse(video.getShare_url()));
            ShareLinkContent content = builder.build();
            VideoPlayerActivity.getShareDialog(activity).show(content);
        }
    }

    @Override
    public void onRightAction(BaseDialog baseDialog) {
        app.util2.AppUtils.copyToClipboard(activity.getContext(), video.getShare_url());
    }
}
