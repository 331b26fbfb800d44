/*
 * Reacts to the favorite dialog for a row in the main video list. It shows and hides the activity
 * dialog around the request. It sets the row's flag to "0" on cancel or "1" on success and writes
 * the row back at its position. When the dialog closes, it opens the share dialog with the video's
 * link.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.fragment.VideoFragment;

import app.ui.dialog.DialogLifecycleListener2;

public class FavoriteVideoDialogListener implements DialogLifecycleListener2 {
   public final VideoFragment fragment;
    public final VideoBean bean;
    public final int position;

    public FavoriteVideoDialogListener(VideoFragment fragment, VideoBean bean, int position) {
        this.fragment = fragment;
        this.bean = bean;
        this.position = position;
    }


    @Override
    public void onStart(BaseDialog baseDialog) {
        fragment.showActivityDialog();
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        bean.setIs_favorites("0");
        // Unlike the collection list, a cancel keeps the row and only clears its flag.
        fragment.adapter.setItem(position , bean);
    }

    @Override
    public void onEnd(BaseDialog baseDialog) {
        fragment.hideActivityDialog();
    }

    @Override
    public void onSucceed(BaseDialog baseDialog) {
        bean.setIs_favorites("1");
        fragment.adapter.setItem(position , bean);
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        fragment.mActivity.showShareDialog(bean.getShare_url(), false);
    }


}
