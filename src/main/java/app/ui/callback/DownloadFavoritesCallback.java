/*
 * Handles the song-list response for the downloads music screen. The song list is passed to the
 * host activity together with the fragment's mediaType. A null payload or an empty list skips
 * playback entirely.
 */
package app.ui.callback;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MyDownloadActivity;
import com.lorvonia.asiamusic.ui.fragment.DownloadFragment_Music;

import java.util.List;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

/**
 * Plays every returned song, marking each as a favourite first. The host must be a
 * MyDownloadActivity.
 */
public class DownloadFavoritesCallback extends HttpCallback<HttpData<List<VideoBean>>> {
    public final DownloadFragment_Music fragment;
    public DownloadFavoritesCallback(DownloadFragment_Music fragment, OnHttpListener config){
        super(config);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(HttpData<List<VideoBean>> result) {
        HttpData data = (HttpData) result;
        if (data.getData() != null) {
            List<VideoBean> songs = ((List<VideoBean>) data.getData());
            if (songs.size() != 0) {
                for (int i = 0; i < songs.size(); i++) {
                    // The flags are set on the same objects passed to startPlayItAll, so for three
                    // songs all three carry "1" before playback starts.
                    songs.get(i).setIs_favorites("1");
                }
                ((MyDownloadActivity) fragment.mActivity).
                        startPlayItAll(songs, fragment.mediaType);
            }
        }
    }
}
