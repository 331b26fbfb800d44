/*
 * Fetches the newest items from /home/getNew, paging by page number rather than by last id.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取栏目最新的数据
 */
public final class GetColumnNewDataApi implements IRequestApi {
    //页码
    public String page;

    //类型
    public int type;

    /**
     * page is a String, so a numeric page has to be converted before it is set.
     */
    public GetColumnNewDataApi setPage(String page) {
        this.page = page;
        return this;
    }

    public GetColumnNewDataApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "/home/getNew";
    }
}
