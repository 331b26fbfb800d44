/*
 * Form request for one scratch product's details. It sends product_id to the product-info path on
 * the scratch host, with an empty path prefix.
 */
package com.lorvonia.asiamusic.ui.scratch.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 获取刮刮奖商品信息
 */
public final class GetCommodityInfoApi implements IRequestApi, IRequestServer {

    /**
     * Stays null unless setProduct_id is called; the setter returns this for chaining.
     */
    public String product_id;

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/product/info";
    }

    @Override
    public OkHttpClient getClient() {
        // Falls back to the interface's default client.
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

    public GetCommodityInfoApi setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }
}
