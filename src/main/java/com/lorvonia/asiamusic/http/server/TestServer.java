package com.lorvonia.asiamusic.http.server;

import c.k.c.g.b_2;
import c.k.c.g.h_2;
import c.k.c.j.a;

import okhttp3.OkHttpClient;

/**
 * desc   : 测试服
 */
public class TestServer implements h_2 {

    /**
     * Kept the same as ReleaseServer so switching environments does not change how requests are
     * encoded.
     */
    @Override
    public a getType() {
        // 请求数据的类型
        return a.FORM;
    }

    @Override
    public String getHost() {
        // Plain HTTP. On Android 9 and later this is blocked unless the network security config
        // allows cleartext traffic.
        return "http://test-api.example";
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
