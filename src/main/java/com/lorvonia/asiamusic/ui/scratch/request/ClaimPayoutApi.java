/*
 * Form request that claims a ticket payout. It sends the ticket id to the payout path on the
 * scratch host, with an empty path prefix.
 */
package com.lorvonia.asiamusic.ui.scratch.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 领取兑奖
 */
public final class ClaimPayoutApi implements IRequestApi, IRequestServer {
    /**
     * The only request field; it is set through the chaining setter below.
     */
    public String id;

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/ticket/payout";
    }

    @Override
    public OkHttpClient getClient() {
        // Uses the interface's default client.
        return IRequestServer.super.getClient();
    }

    @Override
    public String getHost() {
        return ServerHost.of("https://scratch-host.example");
    }

    @Override
    public String getPath() {
        return "";
    }

    public ClaimPayoutApi setId(String id) {
        this.id = id;
        return this;
    }
}
