package com.lorvonia.asiamusic.http.request;

import androidx.annotation.NonNull;

import c.k.c.g.a;
import c.k.c.g.b_2;
import c.k.c.g.h_2;

import okhttp3.OkHttpClient;

/**
 * 获取免费刮刮卡
 */
public class GetFreeTicketApi implements a, h_2 {
    //标识
    public String scratch_type;

    /**
     * Declares FORM as the body type, as Get1ScratchOrderInfoApi does.
     */
    @NonNull
    @Override
    public c.k.c.j.a getType() {
        return c.k.c.j.a.FORM;
    }

    public GetFreeTicketApi setScratch_type(String scratch_type) {
        this.scratch_type = scratch_type;
        return this;
    }

    @Override
    public String getApi() {
        return "/scratch/ticketInfo";
    }

    @NonNull
    @Override
    public OkHttpClient getClient() {
        return b_2.a(this);
    }

    /**
     * Same host and empty path as Get1ScratchOrderInfoApi, but this class is not final.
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
