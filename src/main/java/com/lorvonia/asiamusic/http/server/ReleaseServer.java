package com.lorvonia.asiamusic.http.server;

import c.k.c.g.b_2;
import c.k.c.g.h_2;
import c.k.c.j.a;

import okhttp3.OkHttpClient;

/**
 * desc   : 线上环境
 */
public class ReleaseServer implements h_2 {

    /**
     * Form encoding, the same as TestServer, so both environments send requests in one format.
     */
    @Override
    public a getType() {
        // 请求数据的类型
        return a.FORM;
    }

    @Override
    public String getHost() {
        // Production host over HTTPS. TestServer points at a separate plain-HTTP host.
        return "https://api.example";

    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public OkHttpClient getClient() {
        return b_2.a(this);
    }

}
