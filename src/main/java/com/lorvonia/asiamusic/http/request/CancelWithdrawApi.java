/*
 * Sends a single log_id to /finance/cancelWithdraw to cancel a withdrawal, and the setter chains.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 提现取消
 */
public final class CancelWithdrawApi implements IRequestApi {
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
