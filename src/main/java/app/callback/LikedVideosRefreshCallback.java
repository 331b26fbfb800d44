package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.LikedVideosActivity;

public class LikedVideosRefreshCallback extends a {

    public final LikedVideosActivity activity;

    public LikedVideosRefreshCallback(LikedVideosActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    /**
     * The server message is shown first, then the list is reloaded through loadData.
     */
    @Override
    public void onSucceed(Object data) {
        HttpData<Void> result = (HttpData<Void>) data;
        c.k.g.l.b(result.getMsg());
        LikedVideosActivity.loadData(activity, true, false, null);


    }
}
