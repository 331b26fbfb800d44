/*
 * Turns a fetched video into a one-item playlist and opens the music player on it, passing
 * fragment.tag plus the offset given at construction; a reply with no data does nothing.
 */
package app.ui.callback;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;

import java.util.ArrayList;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class MusicPlayCallback extends HttpCallback<HttpData<VideoBean>> {
    public final MediaFragment fragment;
    public final long offset;

    public MusicPlayCallback(MediaFragment fragment, OnHttpListener config, long offset) {
        super(config);
        this.fragment = fragment;
        this.offset = offset;
    }
    @Override
    public void onSucceed(HttpData<VideoBean> result) {
        if (result.getData() != null) {
            // The list holds only the returned item, the same object that is passed as the track
            // to play.
            ArrayList<VideoBean> recommendList = new ArrayList<>();
            recommendList.add(result.getData());
            ((MainActivity) fragment.mActivity).startToMusicPlayer(result.getData(), recommendList, fragment.tag + offset);
        }
    }
}
