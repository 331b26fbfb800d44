package com.lorvonia.asiamusic.http.request;

import c.k.c.g.a;

/**
 * 获取余额
 */
public final class GetBanlanceApi implements a {
    /**
     * No parameters, so the request is the same for every instance.
     */
    @Override
    public String getApi() {
        return "/user/getBalance";
    }
}
