// Stand-in for com.hjq.http's NetworkException (hjq EasyHttp): the server could not be reached.
package com.hjq.http.exception;

public final class NetworkException extends HttpException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
