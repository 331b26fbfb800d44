/*
 * Reacts to the item menu dialog for one row of the music list, using the fragment, the bean and
 * its position fixed at construction. Both cancel and succeed write the new favourite flag to the
 * bean, the audio adapter row and the activity's playlist, keyed by mediaType and source id.
 * onStart and onEnd bracket the work with the activity dialog.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment;

import app.ui.dialog.DialogLifecycleListener2;
import com.music.player.lib.manager.MusicPlayerManager;

public class MusicItemMenuListener implements DialogLifecycleListener2 {
    public final MusicFragment fragment;
    public final VideoBean bean;
    /**
     * Captured when the menu opens; it must still index this bean's row when a callback fires.
     */
    public final int position;
    public MusicItemMenuListener(MusicFragment fragment, VideoBean bean, int position) {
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
        // Unlike the collection and download menus, cancelling keeps the row and only flips its
        // flag to "0".
        bean.setIs_favorites("0");
        fragment.audioAdapter.setItem(position, bean);
        fragment.mActivity.updateIsFavoritesOfPlayList(fragment.mediaType, bean.getSource_id(), bean.getIs_favorites());
    }

    @Override
    public void onEnd(BaseDialog baseDialog) {
        fragment.hideActivityDialog();
    }

    @Override
    public void onSucceed(BaseDialog baseDialog) {
        bean.setIs_favorites("1");
        fragment.audioAdapter.setItem(position, bean);
        fragment.mActivity.updateIsFavoritesOfPlayList(fragment.mediaType, bean.getSource_id(), bean.getIs_favorites());
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        // Opens sharing for the bean's URL when the dialog reports a dismiss.
        fragment.mActivity.showShareDialog(bean.getShare_url(), false);
    }

    @Override
    public void onRetry(BaseDialog baseDialog) {
        // The row is marked current only when the player has no item. playLater runs in both cases.
        if (MusicPlayerManager.getInstance().getCurrentPlayerMusic() == null) {
            fragment.audioAdapter.setSelectedPosition(position);
        }
        fragment.mActivity.playLater(bean);
    }
}
