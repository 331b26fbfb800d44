/*
 * Reports an app start to /point/addOperationCounts, sending only the unique_token field, which is
 * set through a chaining setter.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * app启动上报
 */
public final class AppStartReportApi implements IRequestApi {
    //唯一值
    public String unique_token;

    public AppStartReportApi setUnique_token(String unique_token) {
        this.unique_token = unique_token;
        return this;
    }

    @Override
    public String getApi() {
        return "/point/addOperationCounts";
    }
}
