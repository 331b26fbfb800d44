/*
 * Reacts to the item menu dialog for one row of the collection list, using the fragment, the row's
 * bean and its adapter position fixed at construction. Cancelling removes the row, writes "0" to
 * the activity's playlist flag for the bean's source id and refreshes the count label. Succeeding
 * marks the bean "1" in both the adapter and the playlist. onStart and onEnd show and hide the
 * activity dialog, and onDismiss opens sharing for the bean's URL.
 */
package app.ui.callback;

import app.ui.dialog.DialogLifecycleListener2;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment_Collection;
import com.music.player.lib.manager.MusicPlayerManager;

public class CollectionItemMenuListener implements DialogLifecycleListener2 {
    public final MusicFragment_Collection fragment;
    public final VideoBean bean;
    /**
     * Captured when the menu opens; it must still index this bean's row when a callback fires,
     * because the adapter is edited by position alone.
     */
    public final int position;
    public CollectionItemMenuListener(MusicFragment_Collection fragment, VideoBean bean, int position) {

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
        fragment.mActivity.updateIsFavoritesOfPlayList(fragment.logTag, bean.getSource_id(), "0");
        // Runs after removeItem, so it shows the new size: removing one row of six gives "(5)".
        fragment.countText.setText(new StringBuilder("(").append(fragment.adapter.getItemCount()).append(")").toString());
    }

    @Override
    public void onEnd(BaseDialog baseDialog) {
        fragment.hideActivityDialog();
    }

    @Override
    public void onSucceed(BaseDialog baseDialog) {
        bean.setIs_favorites("1");
        fragment.adapter.setItem(position, bean);
        fragment.mActivity.updateIsFavoritesOfPlayList(fragment.logTag, bean.getSource_id(), bean.getIs_favorites());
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
