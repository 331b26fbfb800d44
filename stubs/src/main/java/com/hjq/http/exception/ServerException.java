// Stand-in for com.hjq.http's ServerException (hjq EasyHttp): the server's reply was an error or unreadable.
package com.hjq.http.exception;

public final class ServerException extends HttpException {

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
