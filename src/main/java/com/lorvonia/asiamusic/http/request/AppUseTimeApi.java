/*
 * Reports usage time to /point/addUseTime with the same unique_token field that the start report
 * and init requests send. time is a String, so the caller does any formatting.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 上报app使用时间
 */
public final class AppUseTimeApi implements IRequestApi {
    //使用时间
    public String time;

    //唯一值
    public String unique_token;

    public AppUseTimeApi setTime(String time) {
        this.time = time;
        return this;
    }

    public AppUseTimeApi setUnique_token(String unique_token) {
        this.unique_token = unique_token;
        return this;
    }

    @Override
    public String getApi() {
        return "/point/addUseTime";
    }
}
