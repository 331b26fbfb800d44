/*
 * Form request for a page of scratch products. It sends a paging cursor and a category id to the
 * product-list path on the scratch host.
 */
package com.lorvonia.asiamusic.ui.scratch.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 获取刮刮奖商品列表
 */
public final class GetCommodityListApi implements IRequestApi, IRequestServer {
    /**
     * Paging cursor and category id; both stay null unless their setters are called.
     */
    public String last_id;
    public String menu_id;

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/product/list";
    }

    @Override
    public OkHttpClient getClient() {
        // Uses the interface's default client, like the other scratch requests.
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

    public GetCommodityListApi setMenu_id(String menu_id) {
        this.menu_id = menu_id;
        return this;
    }

    public GetCommodityListApi setLast_id(String last_id) {
        this.last_id = last_id;
        return this;
    }
}
