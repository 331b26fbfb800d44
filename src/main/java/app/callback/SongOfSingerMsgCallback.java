/*
 * On success for SongOfSingerActivity, shows the server message as a toast, sets the favourite
 * label to common_collect_tip and reloads the singer's songs.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

public class SongOfSingerMsgCallback extends HttpCallback {

    public final SongOfSingerActivity activity;

    public SongOfSingerMsgCallback(SongOfSingerActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        String msg = httpData.getMsg();
        // The server message is shown exactly as sent, whereas SongOfSingerCallback never reads
        // it.
        com.hjq.toast.ToastUtils.show(msg);
        activity.favoriteView.setText(R.string.common_collect_tip);
        activity.loadSingerSongs(false, false, null);
    }

}
