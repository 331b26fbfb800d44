package com.lorvonia.asiamusic.http.request;

import c.k.c.g.a;

/**
 * 发现数据
 */
public final class DiscoveryApi implements a {

    /**
     * Has no fields, so every instance is identical.
     */
    @Override
    public String getApi() {
        return "/gameList";
    }
}
