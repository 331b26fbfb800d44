// Stand-in for com.hjq.http's ResultException (hjq EasyHttp): the server answered with a failure result;
// carries the parsed reply.
package com.hjq.http.exception;

public final class ResultException extends HttpException {

    private final Object data;

    public ResultException(String message, Object data) {
        super(message);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
