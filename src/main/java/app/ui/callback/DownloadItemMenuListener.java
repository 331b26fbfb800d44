/*
 * Reacts to the item menu dialog for one row of the downloads music list, using the fragment, the
 * row's bean and its position fixed at construction. Cancelling removes the row and writes "0" to
 * the activity's playlist flag, keyed by the fragment's mediaType and the bean's source id.
 * Succeeding sets "1" in both places. onStart and onEnd bracket the work with the activity dialog.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.fragment.DownloadFragment_Music;

import app.ui.dialog.DialogLifecycleListener2;
import com.music.player.lib.manager.MusicPlayerManager;

public class DownloadItemMenuListener implements DialogLifecycleListener2 {
    public final DownloadFragment_Music fragment;
    public final VideoBean bean;
    /**
     * Captured when the menu opens; it must still index this bean's row when a callback fires,
     * since the adapter is edited by position.
     */
    public final int position;
    public DownloadItemMenuListener(DownloadFragment_Music fragment, VideoBean bean, int position) {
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
        fragment.adapter.removeItem(position);
        // No count label is refreshed here, unlike the collection menu.
        fragment.mActivity.updateIsFavoritesOfPlayList(fragment.mediaType, bean.getSource_id(), "0");
    }

    @Override
    public void onEnd(BaseDialog baseDialog) {
        fragment.hideActivityDialog();
    }

    @Override
    public void onSucceed(BaseDialog baseDialog) {
        bean.setIs_favorites("1");
        fragment.adapter.setItem(position, bean);
        fragment.mActivity.updateIsFavoritesOfPlayList(fragment.mediaType, bean.getSource_id(), bean.getIs_favorites());
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        fragment.mActivity.showShareDialog(bean.getShare_url(), false);
    }

    @Override
    public void onRetry(BaseDialog baseDialog) {
        // The row is marked current only when the player has no item. playLater runs in both cases.
        if (MusicPlayerManager.getInstance().getCurrentPlayerMusic() == null) {
            fragment.adapter.setSelectedPosition(position);
        }
        fragment.mActivity.playLater(bean);
    }
}
