package com.lorvonia.asiamusic.http.server;

/**
 * desc   : 服务器地址设置
 * The hosts the requests name can be pointed at another server (a local test server) with the
 * system property "asiamusic.server" (e.g. http://127.0.0.1:8080); without it each host stays.
 */
public final class ServerHost {

    public static final String PROPERTY = "asiamusic.server";

    private ServerHost() {}

    public static String of(String host) {
        return System.getProperty(PROPERTY, host);
    }
}
