// Stand-in for com.hjq.http's TokenException (hjq EasyHttp): the login token is missing or expired.
package com.hjq.http.exception;

public final class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }
}
