/*
 * Builds and shows the per-song menu dialog for the media screen's music bar list. Title,
 * subtitle, source type 1, favourite state and song id come from the clicked row. An inline
 * lifecycle listener drives the loading dialog, the favourite flag, sharing and retry, and it
 * reads the row again through the adapter each time it is called.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.adapter.MusicBarAdapter;
import app.ui.dialog.DialogListenerUtil;
import app.ui.dialog.DialogLifecycleListener2;
import app.ui.dialog.MoreOperationDialog;

/**
 * Opens the more-operations menu for one song in the music bar list, hiding the mini player
 * while it shows, with favourite updates.
 */
public class SongMenuClickListener implements BaseAdapter.OnChildClickListener {

    public final MediaActivity activity;
    public final MusicBarAdapter adapter;

    public SongMenuClickListener(final MediaActivity activity, final MusicBarAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View itemView, final int position) {
        final MoreOperationDialog dialog = new MoreOperationDialog(activity);
        // The name, singer, favourite state and id are read from the row once, before the dialog
        // shows, so the dialog starts with the values the row held at the moment of the tap.
        final String name = adapter.data.get(position).getName();
        dialog.titleView.setText(name);
        final String signerName = adapter.data.get(position).getSinger_name();
        dialog.subtitleView.setText(signerName);
        dialog.sourceType = 1;
        dialog.setCollectState(adapter.data.get(position).getIs_favorites());
        dialog.songId = adapter.data.get(position).getId();
        dialog.hideTitle();
        // Hides the mini player from this callback; the one added to the dialog's p list below shows
        // it again, so the two must stay paired.
        BaseDialog.OnShowListener cancelListener = new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                MusicWindowManager.getInstance().onInvisible();
            }
        };
        dialog.addOnShowListener(cancelListener);
        BaseDialog.OnDismissListener dismissListener = new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                MusicWindowManager.getInstance().onVisible();
            }
        };
        dialog.addOnDismissListener(dismissListener);
        // The listener captures only position, so each callback fetches whatever row sits at that
        // index now; if rows are inserted or removed while the dialog is open, it acts on a
        // different song.
        dialog.listener = new DialogLifecycleListener2() {
            @Override
            public void onStart(BaseDialog dialog) {
                activity.showDialog();
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                // The favourite flag is cleared on the row object, written back through setItem,
                // then saved under a play-list key made by joining className and columnId. For
                // example, a class name "Media" and column id 3 give "Media3".
                final VideoBean item = (VideoBean) adapter.getItem(position);
                item.setIs_favorites("0");
                adapter.setItem(position, item);
                activity.updateIsFavoritesOfPlayList(
                        activity.className + adapter.columnId,
                        item.getId(),
                        item.getIs_favorites());
            }

            @Override
            public void onEnd(BaseDialog dialog) {
                activity.hideDialog();
            }

            @Override
            public void onSucceed(BaseDialog dialog) {
                // Mirrors onCancel with the flag set to "1" and the same play-list key.
                final VideoBean item = (VideoBean) adapter.getItem(position);
                item.setIs_favorites("1");
                adapter.setItem(position, item);
                activity.updateIsFavoritesOfPlayList(
                        activity.className + adapter.columnId,
                        item.getId(),
                        item.getIs_favorites());
            }

            @Override
            public void onDismiss(BaseDialog dialog) {
                activity.showShareDialog(((VideoBean) adapter.getItem(position)).getShare_url(), false);
            }

            @Override
            public void onRetry(BaseDialog dialog) {
                // Retry hands this listener and the dialog to the shared bind helper, instead of
                // queuing playback as RankSongMenuListener does.
                DialogListenerUtil.bindListener(this, dialog);
            }
        };
        // show is called last, after every listener is attached, so the show listener is in place
        // before the dialog appears.
        dialog.show();
    }

}
