// Stand-in for com.hjq.http's IRequestApi (hjq EasyHttp): an API call; its fields are the parameters.
package com.hjq.http.config;

public interface IRequestApi {

    /** The API path, appended to host + path. */
    String getApi();
}
