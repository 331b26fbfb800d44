/*
 * Handles the single-item response for one downloads row: a non-null payload goes with the stored
 * position to the fragment's static playAudio, and a null payload is ignored.
 */
package app.ui.callback;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.fragment.DownloadFragment_Music;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class DownloadVideoCallback extends HttpCallback<HttpData<VideoBean>> {
    public final DownloadFragment_Music fragment;
    public final int position;
    public DownloadVideoCallback(DownloadFragment_Music fragment, OnHttpListener config, int position) {
        super(config);
        this.fragment = fragment;
        // The adapter row the request was made for, passed through unchanged.
        this.position = position;
    }

    @Override
    public void onSucceed(HttpData<VideoBean> result) {
        HttpData video = (HttpData<VideoBean>) result;
        if (video.getData() != null) {
            VideoBean bean = (VideoBean) video.getData();
            DownloadFragment_Music.playAudio(fragment, position, bean);
        }
    }
}
