/*
 * Implements the HTTP listener with empty start, end and failure handlers; a successful result is
 * only cast to HttpData and then dropped.
 */
package app.http.callback;

import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;

import okhttp3.Call;

public class SimpleHttpCallback implements OnHttpListener {
    @Override
    public void onStart(Call call) {

    }

    @Override
    public void onEnd(Call call) {

    }

    @Override
    public void onSucceed(Object result) {

        HttpData data = (HttpData) result;
    }

    @Override
    public void onFail(Exception e) {

    }
}
