/*
 * Opens the more-options dialog for a song row in the music bar and keeps the row, and the
 * player's playlist, in step with favourite changes made there. The row's name, singer, favourite
 * state and id are copied into the dialog before it is shown. The dialog's lifecycle listener then
 * drives the fragment's loading indicator and writes the new favourite flag back to both the
 * adapter and the activity's playlist.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.MusicBarAdapter;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import app.ui.dialog.DialogLifecycleListener2;
import app.ui.dialog.MoreOperationDialog;
import com.music.player.lib.manager.MusicWindowManager;

public class MusicBarItemClickListener implements BaseAdapter.OnChildClickListener {
    public final MediaFragment fragment;
    public final MusicBarAdapter adapter;

    public MusicBarItemClickListener(MediaFragment fragment, MusicBarAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
        MoreOperationDialog d = new MoreOperationDialog(fragment.mActivity);
        d.titleView.setText(adapter.data.get(position).getName());
        d.subtitleView.setText(adapter.data.get(position).getSinger_name());
        // Set to 1 here; the video bar listener sets 2 on the same dialog class.
        d.sourceType = 1;
        d.setCollectState(adapter.data.get(position).getIs_favorites());
        d.songId = adapter.data.get(position).getId();
        d.hideTitle();
        // Let the media manager know while the dialog is on screen
        d.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                MusicWindowManager.getInstance().onInvisible();
            }
        });
        d.addOnDismissListener(new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                MusicWindowManager.getInstance().onVisible();
            }
        });
        // Each callback below reads the item at the position captured at click time, so it acts on
        // whatever sits at that index when it fires.
        d.listener = new DialogLifecycleListener2() {
            @Override
            public void onStart(BaseDialog dialog) {
                fragment.showActivityDialog();
            }

            @Override
            public void onEnd(BaseDialog dialog) {
                fragment.hideActivityDialog();
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                // Unfavouriting writes "0" to the row and replaces it in the adapter, then passes
                // the same flag to the activity's playlist entry.
                VideoBean bean = adapter.getItem(position);
                bean.setIs_favorites("0");
                adapter.setItem(position, bean);
                // The playlist is found by a key built from the fragment's tag and the adapter's
                // column id; onSucceed uses the same key.
                fragment.mActivity.updateIsFavoritesOfPlayList(fragment.tag + (Integer) adapter.columnId, bean.getId(), bean.getIs_favorites());
            }

            @Override
            public void onSucceed(BaseDialog dialog) {
                VideoBean bean = adapter.getItem(position);
                bean.setIs_favorites("1");
                adapter.setItem(position, bean);
                fragment.mActivity.updateIsFavoritesOfPlayList(fragment.tag + (Integer) adapter.columnId, bean.getId(), bean.getIs_favorites());

            }

            @Override
            public void onDismiss(BaseDialog dialog) {
                fragment.mActivity.showShareDialog(adapter.getItem(position).getShare_url(), false);
            }
        };
        d.show();
    }
}
