package com.lorvonia.asiamusic.http.request;

import c.k.c.g.a;

/**
 * 获取个人账号信息
 */
public final class GetUserInfoApi implements a {
    /**
     * Has no fields, so nothing needs setting before use.
     */
    @Override
    public String getApi() {
        return "/user/getInfo";
    }
}
