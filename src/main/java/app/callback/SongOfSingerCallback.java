/*
 * After a successful request on SongOfSingerActivity, sets the favourite label to
 * common_collect_success and reloads the singer's songs with the arguments false, false and null.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

public class SongOfSingerCallback extends HttpCallback {

    public final SongOfSingerActivity activity;

    public SongOfSingerCallback(SongOfSingerActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        activity.favoriteView.setText(R.string.common_collect_success);
        // Reloading refreshes the list after the change. SongOfSingerMsgCallback passes the same
        // arguments.
        activity.loadSingerSongs(false, false, null);
    }

}
