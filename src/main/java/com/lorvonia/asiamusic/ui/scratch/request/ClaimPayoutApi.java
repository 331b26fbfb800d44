package com.lorvonia.asiamusic.ui.scratch.request;

import c.k.c.g.a;
import c.k.c.g.b_2;
import c.k.c.g.h_2;

import okhttp3.OkHttpClient;

/**
 * 领取兑奖
 */
public final class ClaimPayoutApi implements a, h_2 {
    /**
     * The only request field. It stays null until setId is called.
     */
    public String id;

    @Override
    public c.k.c.j.a getType() {
        return c.k.c.j.a.FORM;
    }

    @Override
    public String getApi() {
        // Under /scratch/ticket, like GetTicketDataApi, not under /scratch/product.
        return "/scratch/ticket/payout";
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

    public ClaimPayoutApi setId(String id) {
        this.id = id;
        return this;
    }
}
