// Stand-in for com.hjq.http's IRequestType (hjq EasyHttp): how the parameters travel in the body.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {

    BodyType getType();
}
