/*
 * Turns the HTTP library's results into the app's outcome. requestSucceed reads the OkHttp
 * response and either returns the parsed object or throws, and requestFail maps a failure onto the
 * library's exception types. One Gson instance parses every reply.
 */
package com.lorvonia.asiamusic.http.model;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.exception.TokenException;
import com.lorvonia.asiamusic.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

/**
 * Reads the server's replies for the HTTP library: the reply is parsed with Gson into the type
 * the listener declares (HttpData when it declares none). SUCCESS goes to onSucceed, UN_LOGIN
 * fails with a TokenException, any other code with a ResultException carrying the HttpData.
 * HttpData_SelfDeal listeners get the envelope whatever the code.
 */
public final class RequestHandler implements IRequestHandler {

    private final Application application;
    private final Gson gson = new Gson();

    public RequestHandler(Application application) {
        this.application = application;
    }

    @Override
    public Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception {
        // A non-2xx status fails before the body is read: a 500 reply, say, gives "Server error
        // (HTTP 500)".
        if (!response.isSuccessful()) {
            throw new ServerException("Server error (HTTP " + response.code() + ")", null);
        }
        String text = response.body().string();
        Object result;
        try {
            // A listener with no declared type arrives as Object.class, and its reply is then read
            // as raw HttpData.
            result = gson.fromJson(text, type == Object.class ? HttpData.class : type);
        } catch (JsonParseException e) {
            throw new ServerException("The server's reply could not be read", e);
        }
        if (result instanceof HttpData && !(result instanceof HttpData_SelfDeal)) {
            HttpData<?> model = (HttpData<?>) result;
            if (ResultCode.UN_LOGIN.equals(model.getCode())) {
                throw new TokenException(model.getMsg());
            }
            // A null or unknown code, such as "3000", fails here with the whole envelope attached.
            if (!ResultCode.SUCCESS.equals(model.getCode())) {
                throw new ResultException(model.getMsg(), model);
            }
        }
        return result;
    }

    @Override
    public Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e) {
        if (e instanceof HttpException) {
            return e;
        }
        // Order matters: SocketTimeoutException, UnknownHostException and ConnectException are all
        // IOExceptions, so they must be tested before the IOException branch, or they would all
        // become ServerExceptions.
        if (e instanceof SocketTimeoutException) {
            return new TimeoutException("The server did not answer in time", e);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new NetworkException(application.getString(R.string.network_error), e);
        }
        if (e instanceof IOException) {
            return new ServerException("The request failed: " + e.getMessage(), e);
        }
        // Anything else, such as a runtime error, is wrapped with its own message.
        return new HttpException(e.getMessage(), e);
    }
}
