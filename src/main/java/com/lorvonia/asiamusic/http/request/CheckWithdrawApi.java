package com.lorvonia.asiamusic.http.request;

import c.k.c.g.a;

/**
 * 提现验证
 */
public final class CheckWithdrawApi implements a {
    /**
     * amount is a String, so its formatting is left to the caller.
     */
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
