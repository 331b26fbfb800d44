/*
 * Parameterless request that reads the user balance from /user/getBalance.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取余额
 */
public final class GetBanlanceApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/user/getBalance";
    }
}
