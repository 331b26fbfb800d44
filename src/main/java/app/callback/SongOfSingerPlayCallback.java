package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

import java.util.List;

/**
 * Plays every song returned for the singer, using the activity's current playSource.
 */
public class SongOfSingerPlayCallback extends a {
    public final SongOfSingerActivity activity;
    public SongOfSingerPlayCallback(SongOfSingerActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        // A null or empty list is ignored, so playback never starts with nothing to play.
        if (httpData.getData() == null || ((List<VideoBean>) httpData.getData()).size() == 0) {
            return;
        }
        activity.startPlayItAll(((List<VideoBean>) httpData.getData()), activity.playSource);
    }
}
