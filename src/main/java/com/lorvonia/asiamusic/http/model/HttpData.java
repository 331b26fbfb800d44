package com.lorvonia.asiamusic.http.model;

/**
 * The envelope of every reply of the app's server: {"code": ..., "msg": ..., "data": ...}.
 * RequestHandler hands it to onSucceed only when code is {@link ResultCode#SUCCESS}.
 */
public class HttpData<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
