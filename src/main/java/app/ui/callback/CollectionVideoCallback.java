package app.ui.callback;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment_Collection;

/**
 * Plays the fetched video at the row position that was captured when the request was made.
 */
public class CollectionVideoCallback extends c.k.c.i.a {
    public final MusicFragment_Collection fragment;
    public final int position;
    public CollectionVideoCallback(MusicFragment_Collection fragment, c.k.c.i.c_2 config, int position) {
        super(config);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData video = (HttpData<VideoBean>) result;
        // Only the payload is null-checked, so the response object itself must not be null.
        if (video.getData() != null) {
            VideoBean bean = (VideoBean) video.getData();
            MusicFragment_Collection.playItem(fragment, position, bean);
        }
    }
}
