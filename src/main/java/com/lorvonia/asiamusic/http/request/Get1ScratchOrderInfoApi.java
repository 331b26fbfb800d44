package com.lorvonia.asiamusic.http.request;

import androidx.annotation.NonNull;

import c.k.c.g.a;
import c.k.c.g.b_2;
import c.k.c.g.h_2;

import okhttp3.OkHttpClient;

/**
 * 刮刮乐1获取订单
 */
public final class Get1ScratchOrderInfoApi implements a, h_2 {
    //标识
    public String order_list_id;

    /**
     * Declares FORM as the body type for this request.
     */
    @NonNull
    @Override
    public c.k.c.j.a getType() {
        return c.k.c.j.a.FORM;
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
        return b_2.a(this);
    }

    /**
     * Gives this request its own host, and getPath below returns an empty path.
     */
    @NonNull
    @Override
    public String getHost() {
        return "http://scratch-api.example";
    }

    @NonNull
    @Override
    public String getPath() {
        return "";
    }
}
