package com.lorvonia.asiamusic.http.request;

import c.k.c.g.a;

/**
 * 获取首页数据
 */
public final class GetHomeDatasApi implements a {
    /**
     * Has no fields, so all instances are interchangeable.
     */
    @Override
    public String getApi() {
        return "/home/index";
    }
}
