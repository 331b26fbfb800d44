/*
 * Collects four String fields for linking a third-party account, namely access_token, only_id,
 * type and user_id, and sends them to the path returned by getApi.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 绑定第三方
 */
public final class BindThirdPlatformApi implements IRequestApi {
    //授权码
    public String access_token;

    //唯一标识
    public String only_id;

    //类型
    public String type;

    //用户ID
    public String user_id;

    public BindThirdPlatformApi setAccess_token(String access_token) {
        this.access_token = access_token;
        return this;
    }

    public BindThirdPlatformApi setOnly_id(String only_id) {
        this.only_id = only_id;
        return this;
    }

    /**
     * type is a String here, unlike the int type fields of the collection and media requests, so
     * callers pass its text form.
     */
    public BindThirdPlatformApi setType(String type) {
        this.type = type;
        return this;
    }

    public BindThirdPlatformApi setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String getApi() {
        return "/user/setFacePwd";
    }
}
