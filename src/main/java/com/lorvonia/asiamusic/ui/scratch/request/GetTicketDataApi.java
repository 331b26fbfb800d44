package com.lorvonia.asiamusic.ui.scratch.request;

import c.k.c.g.a;
import c.k.c.g.b_2;
import c.k.c.g.h_2;

import okhttp3.OkHttpClient;

/**
 * 获取刮刮乐 票据信息
 */
public final class GetTicketDataApi implements a, h_2 {

    public String id;
    /**
     * from is set separately from id; both stay null until their setters run.
     */
    public String from;

    @Override
    public c.k.c.j.a getType() {
        return c.k.c.j.a.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/ticket/info";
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

    public GetTicketDataApi setId(String id) {
        this.id = id;
        return this;
    }

    public GetTicketDataApi setFrom(String from) {
        this.from = from;
        return this;
    }
}
