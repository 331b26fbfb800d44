// Stand-in for com.hjq.http's HttpException (hjq EasyHttp): base of the request failures; its message
// is meant for the user.
package com.hjq.http.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
