/*
 * Handles a song-list response for the music screen and starts playing the whole list through the
 * host activity with the fragment's mediaType. Songs are not marked as favourites here. A null
 * payload or an empty list plays nothing.
 */
package app.ui.callback;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.RecentlyActivity;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment;

import java.util.List;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class MusicPlayAllCallback extends HttpCallback<HttpData<List<VideoBean>>> {
    public final MusicFragment fragment;
    public MusicPlayAllCallback(MusicFragment fragment, OnHttpListener config) {
        super(config);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(HttpData<List<VideoBean>> bean) {
        HttpData data = (HttpData<?>) bean;
        if (data.getData() != null) {
            List<VideoBean> songs = (List<VideoBean>) data.getData();
            // Requires the host activity to be a RecentlyActivity; any other host throws
            // ClassCastException.
            if (songs.size() != 0)
                ((RecentlyActivity)fragment.mActivity).startPlayItAll((List<VideoBean>) data.getData(), fragment.mediaType);
        }
    }
}
