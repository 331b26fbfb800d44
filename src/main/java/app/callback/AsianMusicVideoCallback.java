/*
 * Passes a successful search response to the video screen by taking the payload out of the
 * HttpData wrapper and handing it, with the activity, to AsianMusicVideoActivity.showSearchResult.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.SearchResultBean;
import com.lorvonia.asiamusic.ui.activity.AsianMusicVideoActivity;

public class AsianMusicVideoCallback extends HttpCallback<HttpData<SearchResultBean>> {
    public final AsianMusicVideoActivity activity;

    public AsianMusicVideoCallback(AsianMusicVideoActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<SearchResultBean> result) {
        // Through the raw HttpData type getData() returns Object, hence the explicit
        // SearchResultBean cast on the next line.
        HttpData data = (HttpData) result;
        AsianMusicVideoActivity.showSearchResult(activity, (SearchResultBean) data.getData());
    }
}
