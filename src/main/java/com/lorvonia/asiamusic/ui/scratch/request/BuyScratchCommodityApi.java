/*
 * Form request that buys a scratch product. It sends the id field to the product-buy path on the
 * scratch host resolved through ServerHost.of, with an empty path prefix.
 */
package com.lorvonia.asiamusic.ui.scratch.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 购买抽奖商品
 */
public final class BuyScratchCommodityApi implements IRequestApi, IRequestServer {

    /**
     * Product id to buy; the setter returns this so it can be chained inside api(...).
     */
    public String id;

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/product/buy";
    }

    @Override
    public OkHttpClient getClient() {
        // Defers to the interface default, so no client of its own is set.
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

    public BuyScratchCommodityApi setId(String id) {
        this.id = id;
        return this;
    }
}
