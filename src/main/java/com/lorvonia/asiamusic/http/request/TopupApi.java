/*
 * Sends account, amount, code and type_id to /finance/topup, all as strings. Each setter returns
 * this, so the request can be filled in one chain.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class TopupApi  implements IRequestApi {

    @Override
    public String getApi() {
        return "/finance/topup";
    }

    public String account;
    public String amount;
    public String code;

    public TopupApi setAccount(String account) {
        this.account = account;
        return this;
    }

    /**
     * Takes the amount as a String, and no parsing or range check happens here.
     */
    public TopupApi setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public TopupApi setCode(String code) {
        this.code = code;
        return this;
    }

    public TopupApi setType_id(String type_id) {
        this.type_id = type_id;
        return this;
    }

    public String type_id;
}
