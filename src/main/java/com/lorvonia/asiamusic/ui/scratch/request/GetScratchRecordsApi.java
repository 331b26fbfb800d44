package com.lorvonia.asiamusic.ui.scratch.request;

import c.k.c.g.a;
import c.k.c.g.b_2;
import c.k.c.g.h_2;

import okhttp3.OkHttpClient;

/**
 * 获取刮刮奖订单列表
 */
public final class GetScratchRecordsApi implements a, h_2 {

    /**
     * ScratchRecordListFragment passes its last shown item's id when paging and null for a first
     * load or refresh.
     */
    public String last_id;
    /**
     * Set from the fragment's page type argument.
     */
    public String type;

    @Override
    public c.k.c.j.a getType() {
        return c.k.c.j.a.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/order/list";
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

    public GetScratchRecordsApi setLast_id(String last_id) {
        this.last_id = last_id;
        return this;
    }

    public GetScratchRecordsApi setType(String type) {
        this.type = type;
        return this;
    }
}
