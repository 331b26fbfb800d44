package com.lorvonia.asiamusic.ui.scratch.request;

import c.k.c.g.a;
import c.k.c.g.b_2;
import c.k.c.g.h_2;

import okhttp3.OkHttpClient;

/**
 * 购买抽奖商品
 */
public final class BuyScratchCommodityApi implements a, h_2 {

    /**
     * The only request field. It stays null until setId, which returns this for chaining.
     */
    public String id;

    @Override
    public c.k.c.j.a getType() {
        return c.k.c.j.a.FORM;
    }

    @Override
    public String getApi() {
        // Purchase lives under /scratch/product, next to the list, info and menu requests.
        return "/scratch/product/buy";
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

    public BuyScratchCommodityApi setId(String id) {
        this.id = id;
        return this;
    }
}
