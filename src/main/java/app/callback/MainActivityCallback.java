/*
 * HTTP callback for a request from MainActivity. Its start and end hooks are overridden with empty
 * bodies, so the base class's start and end handling is skipped, and failures fall to the base
 * class.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.MainActivity;

import java.util.List;

import okhttp3.Call;

public class MainActivityCallback extends HttpCallback {
    public MainActivityCallback(MainActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
    }

    @Override
    public void onStart(Call call) {

    }

    @Override
    public void onEnd(Call call) {

    }

    @Override
    public void onSucceed(Object data) {
        HttpData<List<Object>> model = ((HttpData<List<Object>>) data);
    }
}
