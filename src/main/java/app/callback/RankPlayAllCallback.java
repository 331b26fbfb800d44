/*
 * Loads the full song list for the rank screen. When the response carries at least one song, it
 * starts playing all of them under the screen's simpleName key.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.RankActivity;

import java.util.List;

public class RankPlayAllCallback extends HttpCallback<HttpData<List<VideoBean>>> {

    public final RankActivity activity;

    public RankPlayAllCallback(final RankActivity activity, final OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<List<VideoBean>> result) {
        final HttpData<List<VideoBean>> d = (HttpData<List<VideoBean>>) result;
        // A missing or empty list returns early, so playback starts only when there are songs to
        // play.
        if (d.getData() == null || d.getData().size() == 0) {
            return;
        }

        activity.startPlayItAll(d.getData(), activity.simpleName);
    }
}
