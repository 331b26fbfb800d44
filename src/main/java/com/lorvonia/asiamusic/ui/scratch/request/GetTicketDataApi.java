/*
 * Form request for a scratch ticket's data. It sends an id and a from value to the ticket-info
 * path on the scratch host, with an empty path prefix.
 */
package com.lorvonia.asiamusic.ui.scratch.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 获取刮刮乐 票据信息
 */
public final class GetTicketDataApi implements IRequestApi, IRequestServer {

    /**
     * Both fields are set through chaining setters and are sent as given.
     */
    public String id;
    public String from;

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/ticket/info";
    }

    @Override
    public OkHttpClient getClient() {
        // Falls back to the interface default client.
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

    public GetTicketDataApi setId(String id) {
        this.id = id;
        return this;
    }

    public GetTicketDataApi setFrom(String from) {
        this.from = from;
        return this;
    }
}
