/*
 * Mirrors the production server setup but points requests at the plain-HTTP test host. The body
 * type, the empty path prefix and the default client from IRequestServer stay the same.
 */
package com.lorvonia.asiamusic.http.server;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

import okhttp3.OkHttpClient;

/**
 * desc   : 测试服
 */
public class TestServer implements IRequestServer {

    @Override
    public BodyType getType() {
        // 请求数据的类型
        return BodyType.FORM;
    }

    @Override
    public String getHost() {
        return ServerHost.of("http://test-api.example");
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public OkHttpClient getClient() {
        return IRequestServer.super.getClient();
    }

}
