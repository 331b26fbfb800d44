/*
 * Opens MoreOperationDialog for a video bar item when its more icon is tapped. It fills in the
 * item's name, singer, favourite state and id, and hides the floating music window while the
 * dialog shows. The dialog's lifecycle listener drives the activity's loading dialog, writes the
 * favourite flag back into the adapter item, and opens the share dialog with the item's share URL.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.player.lib.manager.MusicWindowManager;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.adapter.VideoBarAdapter;

import app.ui.dialog.DialogLifecycleListener2;
import app.ui.dialog.MoreOperationDialog;

public class VideoItemClickListener implements BaseAdapter.OnChildClickListener {

    public final MediaActivity activity;
    public final VideoBarAdapter adapter;

    public VideoItemClickListener(MediaActivity mediaActivity, VideoBarAdapter hAdapter) {
        this.activity = mediaActivity;
        this.adapter = hAdapter;
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
        MoreOperationDialog builder=new MoreOperationDialog(activity);
        // The position is captured once, and every callback below acts on whatever item sits at
        // that position when it runs.
        String song_name = adapter.data.get(position).getName();
        builder.titleView.setText(song_name);
        String singer_name = adapter.data.get(position).getSinger_name();
        builder.subtitleView.setText(singer_name);
        builder.sourceType = 2;
        builder.setCollectState(adapter.data.get(position).getIs_favorites());
        builder.songId = adapter.data.get(position).getId();
        builder.hideTitle();
        // The floating music window is hidden while the dialog is visible and shown again when it
        // is dismissed.
        builder.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                MusicWindowManager.getInstance().onInvisible();
            }
        });
        builder.addOnDismissListener(new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                MusicWindowManager.getInstance().onVisible();
            }
        });
        builder.listener = new DialogLifecycleListener2() {

            @Override
            public void onStart(BaseDialog dialog) {
                // The activity's loading dialog is shown on onStart and hidden on onEnd.
                activity.showDialog();
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                // Cancelling a favourite writes "0" into the item, and setItem refreshes that row.
                VideoBean songBean = adapter.getItem(position);
                songBean.setIs_favorites("0");
                adapter.setItem(position,songBean);
            }

            @Override
            public void onSucceed(BaseDialog dialog) {
                VideoBean songBean = adapter.getItem(position);
                // A successful favourite writes "1" into the item before setItem refreshes the
                // row.
                songBean.setIs_favorites("1");
                adapter.setItem(position,songBean);
            }

            @Override
            public void onDismiss(BaseDialog dialog) {
                // On this listener's onDismiss, the share dialog opens for the current item's
                // share URL, with false as the second argument.
                activity.showShareDialog(adapter.getItem(position).getShare_url(),false);
            }

            @Override
            public void onEnd(BaseDialog dialog) {
                activity.hideDialog();
            }
        };

        builder.show();
    }
}
