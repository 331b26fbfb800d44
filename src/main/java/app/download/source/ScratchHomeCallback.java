/*
 * HTTP callback for the scratch home request that forwards the listener to HttpCallback and does
 * nothing on success.
 */
package app.download.source;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.test.ScratchHomeActivity;

public class ScratchHomeCallback extends HttpCallback<HttpData<?>> {
    public ScratchHomeCallback(ScratchHomeActivity activity, OnHttpListener config) {
        super(config);
    }

    /**
     * The result is discarded; success has no effect beyond the parent callback's handling.
     */
    @Override
    public void onSucceed(HttpData<?> result) {

    }
}
