package app.callback;

import common.http.listener.HttpCallback;
import common.http.listener.HttpRequestConfig;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.SearchResultBean;
import com.lorvonia.asiamusic.ui.activity.SearchActivity;

/**
 * Hands the search response data to SearchActivity to display.
 */
public class SearchResultCallback extends HttpCallback {

    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity, HttpRequestConfig config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData<SearchResultBean> bean = (HttpData<SearchResultBean>) result;

        // The data is passed on as it is, null included.
        SearchActivity.showResult(activity, bean.getData());
    }
}
