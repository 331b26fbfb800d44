/*
 * Reacts to the item menu dialog for one downloaded video row, using the fragment, the bean and
 * its position fixed at construction. Cancelling only removes the row, and succeeding only marks
 * the bean "1" in the adapter; the activity's playlist is not updated.
 */
package app.ui.callback;

import app.ui.dialog.DialogListenerUtil;
import app.ui.dialog.DialogLifecycleListener2;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.fragment.DownloadFragment_Video;

public class DownloadVideoMenuListener implements DialogLifecycleListener2 {
    public final DownloadFragment_Video fragment;
    public final VideoBean bean;
    public final int position;
    public DownloadVideoMenuListener(DownloadFragment_Video fragment, VideoBean bean, int position) {

        this.fragment = fragment;
        this.bean = bean;
        // Must still index this bean's row when a callback fires, since edits go by position.
        this.position = position;
    }

    @Override
    public void onStart(BaseDialog baseDialog) {
        fragment.showActivityDialog();
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        fragment.adapter.removeItem(position);
    }

    @Override
    public void onEnd(BaseDialog baseDialog) {
        fragment.hideActivityDialog();
    }

    @Override
    public void onSucceed(BaseDialog baseDialog) {
        bean.setIs_favorites("1");
        fragment.adapter.setItem(position, bean);
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        fragment.mActivity.showShareDialog(bean.getShare_url(), false);
    }

    @Override
    public void onRetry(BaseDialog baseDialog) {
        // Unlike the music menus, this starts no playback; it passes this listener and the dialog
        // to DialogListenerUtil.bindListener.
        DialogListenerUtil.bindListener(this, baseDialog);
    }
}
