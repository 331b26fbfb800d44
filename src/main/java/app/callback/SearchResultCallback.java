/*
 * Passes the data of a successful search reply to SearchActivity.applySearchResult, together with
 * the screen that made the request; the wrapper's code and message are not looked at here.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.SearchResultBean;
import com.lorvonia.asiamusic.ui.activity.SearchActivity;

public class SearchResultCallback extends HttpCallback<HttpData<SearchResultBean>> {

    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<SearchResultBean> bean) {

        SearchActivity.applySearchResult(activity, bean.getData());
    }
}
