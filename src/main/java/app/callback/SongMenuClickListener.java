package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.player.lib.core.model.MediaItem;
import com.player.lib.core.manager.PlaybackUtils;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.adapter.MusicBarAdapter;
import app.ui.dialog.DialogListenerUtil;
import app.ui.dialog.DialogLifecycleListener2;
import app.ui.dialog.MoreOperationDialog;

/**
 * Opens the more-operations menu for one song in the music bar list, pairing playback pause and
 * resume with favourite updates.
 */
public class SongMenuClickListener implements BaseAdapter.a {

    public final MediaActivity activity;
    public final MusicBarAdapter adapter;

    public SongMenuClickListener(final MediaActivity activity, final MusicBarAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void a(RecyclerView recyclerView, View itemView, final int position) {
        final MoreOperationDialog dialog = new MoreOperationDialog(activity);
        final String name = adapter.items.get(position).getName();
        dialog.titleView.setText(name);
        final String signerName = adapter.items.get(position).getSinger_name();
        dialog.subtitleView.setText(signerName);
        dialog.sourceType = 1;
        dialog.setCollectState(adapter.items.get(position).getIs_favorites());
        dialog.songId = adapter.items.get(position).getId();
        dialog.hideTitle();
        // Pauses playback from this callback; the one added to the dialog's p list below resumes
        // it, so the two must stay paired.
        BaseDialog.k cancelListener = new BaseDialog.k() {
            @Override
            public void b(BaseDialog dialog) {
                PlaybackUtils.getInstance().pause();
            }
        };
        dialog.n.add(cancelListener);
        BaseDialog.i_2 dismissListener = new BaseDialog.i_2() {
            @Override
            public void a(BaseDialog dialog) {
                PlaybackUtils.getInstance().resume();
            }
        };
        dialog.p.add(dismissListener);
        dialog.listener = new DialogLifecycleListener2() {
            @Override
            public void onStart(BaseDialog dialog) {
                activity.showDialog();
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                // Position was captured when the menu opened, so the item is looked up again by
                // that index when the callback fires.
                final MediaItem item = (VideoBean) adapter.getItem(position);
                // Cancel sets the favourite flag to "0" and succeed sets "1"; both update the
                // adapter row and the play list keyed by className plus the adapter's sourceId.
                item.setIs_favorites("0");
                adapter.updateItem(position, item);
                activity.updateIsFavoritesOfPlayList(
                        activity.className + adapter.sourceId,
                        item.getId(),
                        item.getIs_favorites());
            }

            @Override
            public void onEnd(BaseDialog dialog) {
                activity.hideDialog();
            }

            @Override
            public void onSucceed(BaseDialog dialog) {
                final MediaItem item = (VideoBean) adapter.getItem(position);
                item.setIs_favorites("1");
                adapter.updateItem(position, item);
                activity.updateIsFavoritesOfPlayList(
                        activity.className + adapter.sourceId,
                        item.getId(),
                        item.getIs_favorites());
            }

            @Override
            public void onDismiss(BaseDialog dialog) {
                activity.showShareDialog(((VideoBean) adapter.getItem(position)).getShare_url(), false);
            }

            @Override
            public void onRetry(BaseDialog dialog) {
                // Retry hands this same listener to DialogListenerUtil, so the callbacks stay
                // bound.
                DialogListenerUtil.bindListener(this, dialog);
            }
        };
        dialog.p();
    }

}
