/*
 * Form request that redeems a scanned code. Unlike the other scratch requests, it goes to its own
 * redeem host with the "/redeem" path.
 */
package com.lorvonia.asiamusic.ui.scratch.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 扫码 兑奖
 */
public final class ScanPayoutApi implements IRequestApi, IRequestServer {

    /**
     * Scanned content, passed through unchanged by the chaining setter.
     */
    public String scan_info;

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/redeem";
    }

    @Override
    public OkHttpClient getClient() {
        // Uses the interface's default client.
        return IRequestServer.super.getClient();
    }

    @Override
    public String getHost() {
        return ServerHost.of("https://redeem-host.example");
    }

    @Override
    public String getPath() {
        return "";
    }

    public ScanPayoutApi setScan_info(String scan_info) {
        this.scan_info = scan_info;
        return this;
    }
}
