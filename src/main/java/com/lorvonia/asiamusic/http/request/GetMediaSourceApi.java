/*
 * Queries resource lists at /source/getSourceData. It filters by two int codes, data_type and
 * type, and pages by last_id, with number giving how many rows to return.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取资源数据
 */
public final class GetMediaSourceApi implements IRequestApi {
    //数据类型
    public int data_type;

    //最后一个ID
    public String last_id;

    //查询条数
    public String number;

    //查询类型
    public int type;

    /**
     * Any int field left unset stays 0.
     */
    public GetMediaSourceApi setData_type(int data_type) {
        this.data_type = data_type;
        return this;
    }

    public GetMediaSourceApi setLast_id(String last_id) {
        this.last_id = last_id;
        return this;
    }

    /**
     * number is a String even though it is a count, so the caller converts it.
     */
    public GetMediaSourceApi setNumber(String number) {
        this.number = number;
        return this;
    }

    public GetMediaSourceApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "/source/getSourceData";
    }
}
