/*
 * Form request for one scratch order's details. It sends order_list_id to the order-detail path on
 * the scratch host, with an empty path prefix.
 */
package com.lorvonia.asiamusic.ui.scratch.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 获取刮刮奖商品订单详情
 */
public final class GetScratchOrderDataApi implements IRequestApi, IRequestServer {

    /**
     * Order id for the request; the setter returns this so the call can be chained.
     */
    public String order_list_id;

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/order/detail";
    }

    @Override
    public OkHttpClient getClient() {
        // No client of its own; the interface default applies.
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

    public GetScratchOrderDataApi setOrder_list_id(String order_list_id) {
        this.order_list_id = order_list_id;
        return this;
    }
}
