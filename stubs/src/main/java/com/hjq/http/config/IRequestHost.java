// Stand-in for com.hjq.http's IRequestHost (hjq EasyHttp): an API or server naming its own host.
package com.hjq.http.config;

public interface IRequestHost {

    String getHost();
}
