package app.ui.callback;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.RecentlyActivity;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment;

import java.util.List;

/**
 * Starts play-all with the fetched list. The fragment's activity must be a RecentlyActivity, or
 * the cast throws.
 */
public class MusicPlayAllCallback extends c.k.c.i.a {
    public final MusicFragment fragment;
    public MusicPlayAllCallback(MusicFragment fragment, c.k.c.i.c_2 config) {
        super(config);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object bean) {
        HttpData data = (HttpData<?>) bean;
        if (data.getData() != null) {
            List<VideoBean> songs = (List<VideoBean>) data.getData();
            // An empty or missing list starts nothing.
            if (songs.size() != 0)
                ((RecentlyActivity)fragment.activity).startPlayItAll((List<VideoBean>) data.getData(), fragment.mediaType);
        }
    }
}
