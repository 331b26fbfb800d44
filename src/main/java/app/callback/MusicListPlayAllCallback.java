package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MusicListActivity;

import java.util.List;

/**
 * Fetches the track list that backs playing a whole music list.
 */
public class MusicListPlayAllCallback extends a {
    public final MusicListActivity activity;

    public MusicListPlayAllCallback(MusicListActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData<List<VideoBean>> model = ((HttpData<List<VideoBean>>) data);
        // A null or empty list starts nothing. Otherwise playback starts with the activity's tag.
        if (model.getData() != null && model.getData().size() != 0) {
            activity.startPlayItAll(model.getData(), activity.tag);
        }
    }
}
