/*
 * Builds a request to /home/list holding a page number and a type, and both setters return the
 * same object so the calls can be chained.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class RecommendRankingSingerApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/home/list";
    }

    /**
     * Stays 0 when setPage is never called.
     */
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
