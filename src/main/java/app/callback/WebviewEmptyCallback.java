/*
 * Callback for a WebviewActivity request whose reply is not used. A success is dropped, and other
 * events go to the HttpCallback base class.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

public class WebviewEmptyCallback extends HttpCallback<HttpData<Object>> {

    public final WebviewActivity activity;

    public WebviewEmptyCallback(WebviewActivity activity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<Object> result) {

    }
}
