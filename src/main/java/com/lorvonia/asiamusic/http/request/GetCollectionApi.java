/*
 * Pages through the favorites list at /favorites/list, filtered by an int type.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 收藏列表
 */
public final class GetCollectionApi implements IRequestApi {
    //最后一条ID
    public String last_id;

    //类型
    public int type;

    /**
     * last_id marks where the next page starts, and if it is left unset the field is null.
     */
    public GetCollectionApi setLast_id(String last_id) {
        this.last_id = last_id;
        return this;
    }

    public GetCollectionApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "/favorites/list";
    }
}
