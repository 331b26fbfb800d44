/*
 * Requests /source/singerDetail with a long singer_id and a string last_id. The setters return
 * this for chaining, and a singer_id that is never set stays 0.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class SongOfSingerApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/source/singerDetail";
    }

    public String last_id;

    public SongOfSingerApi setLast_id(String last_id) {
        this.last_id = last_id;
        return this;
    }

    public SongOfSingerApi setSinger_id(long singer_id) {
        this.singer_id = singer_id;
        return this;
    }

    public long singer_id;
}
