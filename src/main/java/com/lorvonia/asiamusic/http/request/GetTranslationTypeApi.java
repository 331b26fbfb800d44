package com.lorvonia.asiamusic.http.request;

import c.k.c.g.a;

/**
 * 获取交易类型接口
 */
public final class GetTranslationTypeApi implements a {
    /**
     * No parameters, so every instance sends the same request.
     */
    @Override
    public String getApi() {
        return "/transaction/getType";
    }
}
