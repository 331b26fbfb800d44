package app.ui.callback;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;

import java.util.ArrayList;

public class MusicPlayCallback extends c.k.c.i.a<HttpData<VideoBean>> {
    public final MediaFragment fragment;
    public final long offset;

    public MusicPlayCallback(MediaFragment fragment, c.k.c.i.c_2 config, long offset) {
        super(config);
        this.fragment = fragment;
        this.offset = offset;
    }
    @Override
    public void onSucceed(HttpData<VideoBean> result) {
        // With no data, nothing starts.
        if (result.getData() != null) {
            ArrayList<VideoBean> recommendList = new ArrayList<>();
            // The player gets a one-item list of this video. Its start value is fragment.tag plus
            // offset.
            recommendList.add(result.getData());
            ((MainActivity) fragment.activity).startToMusicPlayer(result.getData(), recommendList, fragment.tag + offset);
        }
    }
}
