/*
 * Gets the full list for play-all at /source/playAtAll. from is an int source code, while
 * column_id, singer_id and type are Strings.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取播放全部的数据
 */
public final class GetPlayItAllDatasApi implements IRequestApi {
    //栏目ID
    public String column_id;

    //来源
    public int from;

    //歌手ID
    public String singer_id;

    //类型
    public String type;

    public GetPlayItAllDatasApi setColumn_id(String column_id) {
        this.column_id = column_id;
        return this;
    }

    public GetPlayItAllDatasApi setFrom(int from) {
        this.from = from;
        return this;
    }

    /**
     * Each setter returns this, so a caller sets only the ids that apply and the other String
     * fields stay null.
     */
    public GetPlayItAllDatasApi setSinger_id(String singer_id) {
        this.singer_id = singer_id;
        return this;
    }

    public GetPlayItAllDatasApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "/source/playAtAll";
    }
}
