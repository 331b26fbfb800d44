/*
 * After a successful delete request, shows the server's message as a toast and reloads the liked
 * songs list through loadSongs(true, false, null).
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.LikedSongsActivity;

public class LikedSongsDeleteCallback extends HttpCallback {

    public final LikedSongsActivity activity;

    public LikedSongsDeleteCallback(LikedSongsActivity activity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData temp = (HttpData) result;
        ToastUtils.show(temp.getMsg());
        activity.loadSongs(true,false,null);
    }

}
