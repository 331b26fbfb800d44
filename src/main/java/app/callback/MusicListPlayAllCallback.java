/*
 * On a successful play-all request from MusicListActivity, hands the returned video list and the
 * activity's tag to startPlayItAll.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MusicListActivity;

import java.util.List;

public class MusicListPlayAllCallback extends HttpCallback<HttpData<List<VideoBean>>> {
    public final MusicListActivity activity;

    public MusicListPlayAllCallback(MusicListActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<List<VideoBean>> model) {
        // A null or empty list starts nothing, so startPlayItAll is never called with an empty
        // list.
        if (model.getData() != null && model.getData().size() != 0) {
            activity.startPlayItAll(model.getData(), activity.tag);
        }
    }
}
