/*
 * Pages the recently played list at /home/recently by last_id, filtered by an int type that stays
 * 0 unless set.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 最近播放
 */
public final class GetRecentlyPlayApi implements IRequestApi {
    //最后一项ID
    public String last_id;

    //类型
    public int type;

    public GetRecentlyPlayApi setLast_id(String last_id) {
        this.last_id = last_id;
        return this;
    }

    public GetRecentlyPlayApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "/home/recently";
    }
}
