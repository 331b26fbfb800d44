/*
 * Starts playback of a singer's songs from the server list. A null or empty list is dropped
 * without any action; otherwise the whole list goes to startPlayItAll along with the activity's
 * tag.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

import java.util.List;

public class SongOfSingerPlayCallback extends HttpCallback<HttpData<List<VideoBean>>> {
    public final SongOfSingerActivity activity;
    public SongOfSingerPlayCallback(SongOfSingerActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<List<VideoBean>> data) {
        HttpData httpData = (HttpData) data;
        // The null test comes first, so size() is never called on a null list.
        if (httpData.getData() == null || ((List<VideoBean>) httpData.getData()).size() == 0) {
            return;
        }
        activity.startPlayItAll(((List<VideoBean>) httpData.getData()), activity.tag);
    }
}
