/*
 * Reacts to events from the share dialog for one liked video in LikedVideosActivity. Start and end
 * show and hide the activity's loading dialog. Cancel and success set the row's favorite flag to
 * "0" or "1". The left action shares the video link through the SDK share dialog, and the right
 * action copies that link to the clipboard.
 */
package app.callback;

import android.net.Uri;

import app.ui.dialog.ShareActionListener;
import app.util2.AppUtils;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.LikedVideosActivity;

public class LikedVideoDialogListener implements ShareActionListener {

    public final LikedVideosActivity activity;
    /**
     * Adapter index of the row, read again on each event, so it must still point at the same video
     * when the dialog reports back.
     */
    public final int position;
    public final VideoBean bean;

    public LikedVideoDialogListener(LikedVideosActivity activity, int position, VideoBean bean) {
        this.activity = activity;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onStart(BaseDialog dialog) {
        activity.showDialog();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        // The item is fetched from the adapter rather than taken from bean and then written back
        // with setItem so the list row is redrawn with the new flag.
        VideoBean item = activity.adapter.getItem(position);
        item.setIs_favorites("0");
        activity.adapter.setItem(position, item);
    }

    @Override
    public void onEnd(BaseDialog dialog) {
        activity.hideDialog();
    }

    @Override
    public void onSucceed(BaseDialog dialog) {
        VideoBean item = activity.adapter.getItem(position);
        item.setIs_favorites("1");
        activity.adapter.setItem(position, item);
    }

    @Override
    public void onLeftAction(BaseDialog dialog) {
        // Nothing happens when ShareDialog.canShow(ShareLinkContent.class) returns false.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            builder.setContentUrl(Uri.parse(bean.getShare_url()));
            ShareLinkContent content = builder.build();
            ShareDialog dlg = activity.getShareDialog();
            dlg.show(content);
        }
    }

    @Override
    public void onRightAction(BaseDialog dialog) {
        AppUtils.copyToClipboard(activity.getContext(), bean.getShare_url());
    }
}
