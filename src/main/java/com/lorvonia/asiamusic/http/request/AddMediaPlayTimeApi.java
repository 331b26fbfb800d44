/*
 * Increments the play count of one resource at /source/incrementView, sending a long source_id and
 * an int type.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 加播放量
 */
public final class AddMediaPlayTimeApi implements IRequestApi {
    //资源ID
    public long source_id;

    //类型
    public int type;

    /**
     * source_id is a long here, unlike the String id used by the favorites requests.
     */
    public AddMediaPlayTimeApi setSource_id(long source_id) {
        this.source_id = source_id;
        return this;
    }

    public AddMediaPlayTimeApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "/source/incrementView";
    }
}
