/*
 * Handles the single-item response for one collection row: a non-null payload goes with the stored
 * row position to the fragment's static playItem, and a null payload is ignored.
 */
package app.ui.callback;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment_Collection;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class CollectionVideoCallback extends HttpCallback<HttpData<VideoBean>> {
    public final MusicFragment_Collection fragment;
    public final int position;
    public CollectionVideoCallback(MusicFragment_Collection fragment, OnHttpListener config, int position) {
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
            MusicFragment_Collection.playItem(fragment, position, bean);
        }
    }
}
