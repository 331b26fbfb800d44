// Stand-in for com.hjq.http's IRequestPath (hjq EasyHttp): the path put between host and API.
package com.hjq.http.config;

public interface IRequestPath {

    String getPath();
}
