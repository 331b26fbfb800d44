/*
 * Handles a successful request from LikedVideosActivity by showing the server message and then
 * asking the activity to reload its video list.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.LikedVideosActivity;

public class LikedVideosRefreshCallback extends HttpCallback {

    public final LikedVideosActivity activity;

    public LikedVideosRefreshCallback(LikedVideosActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    /**
     * The server message is shown first, then the list is reloaded through loadVideos.
     */
    @Override
    public void onSucceed(Object data) {
        HttpData<Void> result = (HttpData<Void>) data;
        com.hjq.toast.ToastUtils.show(result.getMsg());
        // The reload is called directly from onSucceed, so it only happens after the request has
        // succeeded.
        activity.loadVideos(true, false, null);


    }
}
