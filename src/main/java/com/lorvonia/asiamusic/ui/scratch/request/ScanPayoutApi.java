package com.lorvonia.asiamusic.ui.scratch.request;

import c.k.c.g.a;
import c.k.c.g.b_2;
import c.k.c.g.h_2;

import okhttp3.OkHttpClient;

/**
 * 扫码 兑奖
 */
public final class ScanPayoutApi implements a, h_2 {

    public String scan_info;

    @Override
    public c.k.c.j.a getType() {
        return c.k.c.j.a.FORM;
    }

    @Override
    public String getApi() {
        return "/redeem";
    }

    @Override
    public OkHttpClient getClient() {
        return b_2.a(this);
    }

    @Override
    public String getHost() {
        // The only request here with a different host and a path outside /scratch.
        return "https://redeem-host.example";
    }

    @Override
    public String getPath() {
        return "";
    }

    public ScanPayoutApi setScan_info(String scan_info) {
        this.scan_info = scan_info;
        return this;
    }
}
