/*
 * Initialisation call made when the app opens, sending channel_id and unique_token to /initConfig.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 打开app，初始化接口
 */
public final class GetInitInfoApi implements IRequestApi {
    //渠道id
    public String channel_id;

    //唯一值
    public String unique_token;

    public GetInitInfoApi setChannel_id(String channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    /**
     * unique_token has the same name as the field in the app start and usage time reports.
     */
    public GetInitInfoApi setUnique_token(String unique_token) {
        this.unique_token = unique_token;
        return this;
    }

    @Override
    public String getApi() {
        return "/initConfig";
    }
}
