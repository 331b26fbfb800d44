package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.RankActivity;

import java.util.List;

public class RankPlayAllCallback extends a {

    public final RankActivity activity;

    public RankPlayAllCallback(final RankActivity activity, final c_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        final HttpData<List<VideoBean>> d = (HttpData<List<VideoBean>>) result;
        // A null or empty list returns without starting playback, so play-all does nothing then.
        if (d.getData() == null || d.getData().size() == 0) {
            return;
        }

        // The activity's simpleName is passed along with the list.
        activity.startPlayItAll(d.getData(), activity.simpleName);
    }
}
