// Stand-in for com.hjq.http's OnHttpListener (hjq EasyHttp): receives a request's events on the main
// thread. T is the type the reply is read into.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {

    void onStart(Call call);

    void onSucceed(T result);

    void onFail(Exception e);

    void onEnd(Call call);
}
