/*
 * Sends a withdrawal amount to /finance/checkWithdraw. The amount is a String, so the caller
 * formats the number before setting it.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 提现验证
 */
public final class CheckWithdrawApi implements IRequestApi {
    public String amount;

    public CheckWithdrawApi setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    @Override
    public String getApi() {
        return "/finance/checkWithdraw";
    }
}
