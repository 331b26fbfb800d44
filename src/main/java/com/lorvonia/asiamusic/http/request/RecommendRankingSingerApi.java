package com.lorvonia.asiamusic.http.request;

import c.k.c.g.ApiRequest;

/**
 * Setters return this so page and type can be chained; both are ints and default to 0 when unset.
 */
public final class RecommendRankingSingerApi implements ApiRequest {
    @Override
    public String getApi() {
        return "/home/list";
    }

    public int page;

    public RecommendRankingSingerApi setPage(int page) {
        this.page = page;
        return this;
    }

    public RecommendRankingSingerApi setType(int type) {
        this.type = type;
        return this;
    }

    public int type;
}
