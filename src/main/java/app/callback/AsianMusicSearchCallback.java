package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.SearchResultBean;
import com.lorvonia.asiamusic.ui.activity.AsianMusicMusicActivity;

public class AsianMusicSearchCallback extends a {
    public final AsianMusicMusicActivity activity;

    public AsianMusicSearchCallback(AsianMusicMusicActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        // Casting a null payload does not throw, so showSearchResult may receive null and must
        // cope with it.
        AsianMusicMusicActivity.showSearchResult(activity, (SearchResultBean) data.getData());
    }
}
