package com.lorvonia.asiamusic.ui.scratch.request;

import c.k.c.g.a;
import c.k.c.g.b_2;
import c.k.c.g.h_2;

import okhttp3.OkHttpClient;

/**
 * 获取刮刮奖商品列表
 */
public final class GetCommodityListApi implements a, h_2 {
    /**
     * Both fields start null. Each setter returns this, so they can be set in either order.
     */
    public String last_id;
    public String menu_id;

    @Override
    public c.k.c.j.a getType() {
        return c.k.c.j.a.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/product/list";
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

    public GetCommodityListApi setMenu_id(String menu_id) {
        this.menu_id = menu_id;
        return this;
    }

    public GetCommodityListApi setLast_id(String last_id) {
        this.last_id = last_id;
        return this;
    }
}
