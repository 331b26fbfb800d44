/*
 * Lifecycle callbacks for one song's menu on the video list screen, built with the song and its
 * row position. Start and end toggle the loading dialog, cancel and success set the favourite flag
 * to "0" or "1" and refresh the row, dismiss opens sharing, and retry rebinds through the shared
 * helper.
 */
package app.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.VideoListActivity;
import app.ui.dialog.DialogListenerUtil;
import app.ui.dialog.DialogLifecycleListener2;

public class VideoListSongMenuListener implements DialogLifecycleListener2 {

    public final VideoListActivity activity;
    public final VideoBean bean;
    public final int position;

    public VideoListSongMenuListener(final VideoListActivity activity, final VideoBean bean, final int position) {
        this.activity = activity;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onStart(BaseDialog dialog) {
        activity.showDialog();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        // Unlike the rank and media menus, only the row is updated here; no play list is written.
        bean.setIs_favorites("0");
        activity.adapter.setItem(position, bean);
    }

    @Override
    public void onEnd(BaseDialog dialog) {
        activity.hideDialog();
    }

    @Override
    public void onSucceed(BaseDialog dialog) {
        bean.setIs_favorites("1");
        activity.adapter.setItem(position, bean);
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        activity.showShareDialog(bean.getShare_url(), false);
    }

    @Override
    public void onRetry(BaseDialog dialog) {
        DialogListenerUtil.bindListener(this, dialog);
    }
}
