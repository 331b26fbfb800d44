/*
 * Starts playback of one fetched video: when the response carries a video, it is wrapped in a
 * one-item list and passed to the activity's startToMusicPlayer together with a tag built from the
 * stored position.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;

import java.util.ArrayList;

public class MediaPlayCallback extends HttpCallback<HttpData<VideoBean>> {
    public final MediaActivity activity;
    public final long position;

    public MediaPlayCallback(MediaActivity activity, OnHttpListener requestConfig, long position) {
        super(requestConfig);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSucceed(HttpData<VideoBean> result) {
        HttpData data = (HttpData) result;
        // A null payload skips playback with no message.
        if (data.getData() != null) {
            ArrayList<VideoBean> arrayList = new ArrayList<>();
            arrayList.add((VideoBean) data.getData());
            // The third argument joins className and position by string concatenation, so a
            // className of "Home" and a position of 3 give "Home3".
            activity.startToMusicPlayer((VideoBean) data.getData(), arrayList, activity.className + position);
        }
    }
}
