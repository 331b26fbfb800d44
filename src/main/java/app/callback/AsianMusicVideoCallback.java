package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.SearchResultBean;
import com.lorvonia.asiamusic.ui.activity.AsianMusicVideoActivity;

public class AsianMusicVideoCallback extends a {
    public final AsianMusicVideoActivity activity;

    public AsianMusicVideoCallback(AsianMusicVideoActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        // Casting a null payload does not throw, so showSearchResult may receive null and must
        // cope with it.
        AsianMusicVideoActivity.showSearchResult(activity, (SearchResultBean) data.getData());
    }
}
