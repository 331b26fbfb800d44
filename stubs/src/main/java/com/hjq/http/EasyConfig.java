// Stand-in for com.hjq.http's EasyConfig (hjq EasyHttp): the installed HTTP settings (client, server,
// request handler, log strategy) and the global parameters added to every request.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.LogStrategy;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static volatile EasyConfig instance;

    private final OkHttpClient client;
    private IRequestServer server;
    private IRequestHandler handler;
    private LogStrategy logStrategy;
    private boolean logEnabled;
    private final Map<String, String> params = new LinkedHashMap<>();

    public EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig getInstance() {
        return instance;
    }

    public static void setInstance(EasyConfig config) {
        instance = config;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public IRequestServer getServer() {
        return server;
    }

    public void setServer(IRequestServer server) {
        this.server = server;
    }

    public IRequestHandler getHandler() {
        return handler;
    }

    public void setHandler(IRequestHandler handler) {
        this.handler = handler;
    }

    public LogStrategy getLogStrategy() {
        return logStrategy;
    }

    public void setLogStrategy(LogStrategy logStrategy) {
        this.logStrategy = logStrategy;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    /** Sets a parameter sent with every request from now on (replacing an earlier value). */
    public synchronized void addParam(String key, String value) {
        params.put(key, value);
    }

    public synchronized Map<String, String> getParams() {
        return new LinkedHashMap<>(params);
    }
}
