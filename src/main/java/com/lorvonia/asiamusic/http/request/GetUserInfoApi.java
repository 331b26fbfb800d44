/*
 * Parameterless request for the signed-in account's info at /user/getInfo.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取个人账号信息
 */
public final class GetUserInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/user/getInfo";
    }
}
