/*
 * Supplies EasyHttp with the production endpoint. Requests go out as form bodies to the host built
 * by ServerHost.of, with an empty path prefix, through the client that IRequestServer provides by
 * default.
 */
package com.lorvonia.asiamusic.http.server;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

import okhttp3.OkHttpClient;

/**
 * desc   : 线上环境
 */
public class ReleaseServer implements IRequestServer {

    @Override
    public BodyType getType() {
        // 请求数据的类型
        return BodyType.FORM;
    }

    @Override
    public String getHost() {
        return ServerHost.of("https://api.example");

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
