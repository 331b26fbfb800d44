package com.lorvonia.asiamusic.http.model;

/**
 * The same envelope as HttpData, for listeners that deal with the result code themselves:
 * RequestHandler hands it to onSucceed whatever the code.
 */
public class HttpData_SelfDeal<T> extends HttpData<T> {
}
