/*
 * Fetches scratch-card order info from a separate scratch host. Besides the path, it implements
 * IRequestServer, so the host, path prefix, body type and client are chosen for this request
 * instead of by the global server setup.
 */
package com.lorvonia.asiamusic.http.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 刮刮乐1获取订单
 */
public final class Get1ScratchOrderInfoApi implements IRequestApi, IRequestServer {
    //标识
    public String order_list_id;

    @NonNull
    @Override
    public BodyType getType() {
        // FORM sends order_list_id as a form-encoded body rather than JSON.
        return BodyType.FORM;
    }

    public Get1ScratchOrderInfoApi setOrder_list_id(String order_list_id) {
        this.order_list_id = order_list_id;
        return this;
    }

    @Override
    public String getApi() {
        return "/scratch/order/info";
    }

    @NonNull
    @Override
    public OkHttpClient getClient() {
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
        // An empty path prefix means /scratch/order/info is appended straight to the host.
        return "";
    }
}
