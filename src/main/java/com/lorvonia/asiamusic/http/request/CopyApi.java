package com.lorvonia.asiamusic.http.request;

import c.k.c.g.a;

/**
 * 验证提现信息
 */
public final class CopyApi implements a {
    /**
     * Same path as CheckWithdrawApi, but this request carries no fields.
     */
    @Override
    public String getApi() {
        return "/finance/checkWithdraw";
    }
}
