package com.lorvonia.asiamusic.http.request;

import c.k.c.g.a;

/**
 * 提现取消
 */
public final class CancelWithdrawApi implements a {
    /**
     * Id of the withdrawal log entry to cancel; null until set.
     */
    public String log_id;

    public CancelWithdrawApi setLog_id(String log_id) {
        this.log_id = log_id;
        return this;
    }

    @Override
    public String getApi() {
        return "/finance/cancelWithdraw";
    }
}
