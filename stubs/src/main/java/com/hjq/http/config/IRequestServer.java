// Stand-in for com.hjq.http's IRequestServer (hjq EasyHttp): host, path, body type and client of a server.
package com.hjq.http.config;

public interface IRequestServer extends IRequestHost, IRequestPath, IRequestType, IRequestClient {
}
