package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.g.l;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.LikedSongsActivity;

public class LikedSongsDeleteCallback extends a {

    public final LikedSongsActivity activity;

    public LikedSongsDeleteCallback(LikedSongsActivity activity, c_2 httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData temp = (HttpData) result;
        // The server's message is shown, then the liked songs are reloaded instead of removing the
        // row locally.
        l.b(temp.getMsg());
        LikedSongsActivity.loadLikedSongs(activity,true,false,null);
    }

}
