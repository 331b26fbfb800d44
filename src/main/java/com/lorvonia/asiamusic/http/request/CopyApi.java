/*
 * Calls /finance/checkWithdraw, the same path as CheckWithdrawApi, but sends no parameters.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 验证提现信息
 */
public final class CopyApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/finance/checkWithdraw";
    }
}
