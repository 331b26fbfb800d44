package app.ui.callback;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment;

/**
 * Plays the fetched video at the row position that was captured when the request was made.
 */
public class MusicVideoCallback extends c.k.c.i.a {
    public final MusicFragment fragment;
    public final int position;
    public MusicVideoCallback(MusicFragment fragment, c.k.c.i.c_2 config, int position) {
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
            MusicFragment.playItem(fragment, position, bean);
        }
    }
}
