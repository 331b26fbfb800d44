package com.lorvonia.asiamusic.ui.scratch.request;

import c.k.c.g.a;
import c.k.c.g.b_2;
import c.k.c.g.h_2;

import okhttp3.OkHttpClient;

/**
 * 获取刮刮奖商品信息
 */
public final class GetCommodityInfoApi implements a, h_2 {

    /**
     * The only request field. It stays null until setProduct_id is called.
     */
    public String product_id;

    @Override
    public c.k.c.j.a getType() {
        return c.k.c.j.a.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/product/info";
    }

    @Override
    public OkHttpClient getClient() {
        return b_2.a(this);
    }

    @Override
    public String getHost() {
        return "https://scratch-host.example";
    }

    @Override
    public String getPath() {
        return "";
    }

    /**
     * Returns this so it can be chained straight into the request.
     */
    public GetCommodityInfoApi setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }
}
