/*
 * Sends a resource id and an int type to /favorites/add, and each setter returns the same object
 * for chaining.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 添加收藏
 */
public final class AddCollectionApi implements IRequestApi {
    //资源ID
    public String id;

    //类型
    public int type;

    public AddCollectionApi setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * type is an int, so it stays 0 unless this setter is called.
     */
    public AddCollectionApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "/favorites/add";
    }
}
