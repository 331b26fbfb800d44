/*
 * Passes a successful search response to the music screen by taking the payload out of the
 * HttpData wrapper and handing it, with the activity, to AsianMusicMusicActivity.showSearchResult.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.SearchResultBean;
import com.lorvonia.asiamusic.ui.activity.AsianMusicMusicActivity;

public class AsianMusicSearchCallback extends HttpCallback<HttpData<SearchResultBean>> {
    public final AsianMusicMusicActivity activity;

    public AsianMusicSearchCallback(AsianMusicMusicActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<SearchResultBean> result) {
        // Through the raw HttpData type getData() returns Object, hence the explicit
        // SearchResultBean cast on the next line.
        HttpData data = (HttpData) result;
        AsianMusicMusicActivity.showSearchResult(activity, (SearchResultBean) data.getData());
    }
}
