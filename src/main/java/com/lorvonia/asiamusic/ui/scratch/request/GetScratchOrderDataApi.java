package com.lorvonia.asiamusic.ui.scratch.request;

import c.k.c.g.a;
import c.k.c.g.b_2;
import c.k.c.g.h_2;

import okhttp3.OkHttpClient;

/**
 * 获取刮刮奖商品订单详情
 */
public final class GetScratchOrderDataApi implements a, h_2 {

    /**
     * The only request field. It stays null until setOrder_list_id runs.
     */
    public String order_list_id;

    @Override
    public c.k.c.j.a getType() {
        return c.k.c.j.a.FORM;
    }

    @Override
    public String getApi() {
        // Detail of one order, as distinct from /scratch/order/list in GetScratchRecordsApi.
        return "/scratch/order/detail";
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

    public GetScratchOrderDataApi setOrder_list_id(String order_list_id) {
        this.order_list_id = order_list_id;
        return this;
    }
}
