// Stand-in for com.hjq.http's BodyType (hjq EasyHttp): how a request's parameters are sent.
package com.hjq.http.model;

public enum BodyType {
    /** Form fields (multipart when a parameter is a File). */
    FORM,
    /** One JSON object. */
    JSON
}
