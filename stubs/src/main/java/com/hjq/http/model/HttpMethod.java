// Stand-in for com.hjq.http's HttpMethod (hjq EasyHttp): the HTTP method of a download.
package com.hjq.http.model;

public enum HttpMethod {
    GET
}
