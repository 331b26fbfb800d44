// Stand-in for com.hjq.http's TimeoutException (hjq EasyHttp): the server did not answer in time.
package com.hjq.http.exception;

public final class TimeoutException extends HttpException {

    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
