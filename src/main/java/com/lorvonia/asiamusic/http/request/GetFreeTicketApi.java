/*
 * Requests ticket info for a free scratch card from the same scratch host as
 * Get1ScratchOrderInfoApi. It overrides the host, path prefix and body type for this request
 * through IRequestServer.
 */
package com.lorvonia.asiamusic.http.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 获取免费刮刮卡
 */
public class GetFreeTicketApi implements IRequestApi, IRequestServer {
    //标识
    public String scratch_type;

    @NonNull
    @Override
    public BodyType getType() {
        // FORM sends scratch_type as a form-encoded body.
        return BodyType.FORM;
    }

    public GetFreeTicketApi setScratch_type(String scratch_type) {
        this.scratch_type = scratch_type;
        return this;
    }

    @Override
    public String getApi() {
        return "/scratch/ticketInfo";
    }

    @NonNull
    @Override
    public OkHttpClient getClient() {
        // Keeps the interface's default client, so only the host, path and body type differ.
        return IRequestServer.super.getClient();
    }

    @NonNull
    @Override
    public String getHost() {
        return ServerHost.of("http://scratch-api.example");
    }

    @NonNull
    @Override
    public String getPath() {
        // With an empty path prefix, /scratch/ticketInfo is joined directly to the host.
        return "";
    }
}
