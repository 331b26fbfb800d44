// Stand-in for com.hjq.http's IRequestHandler (hjq EasyHttp): turns replies and failures into what the
// listener gets.
package com.hjq.http.config;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /**
     * Reads the reply into the type the listener declares. What it returns goes to onSucceed;
     * what it throws goes through {@link #requestFail} to onFail. Runs on a background thread.
     */
    Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception;

    /** The exception onFail gets for a failed request. Runs on a background thread. */
    Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e);
}
