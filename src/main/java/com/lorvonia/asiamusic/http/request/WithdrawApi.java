/*
 * Sends six string values to /finance/withdraw: account, amount, face_id, pay_pwd, type and
 * type_id. Each setter assigns one field and returns this, so the request can be filled in a
 * single chain.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class WithdrawApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/finance/withdraw";
    }

    public String account;
    public String amount;
    public String face_id;
    public String pay_pwd;

    public WithdrawApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public WithdrawApi setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public WithdrawApi setFace_id(String face_id) {
        this.face_id = face_id;
        return this;
    }

    public WithdrawApi setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
        return this;
    }

    public WithdrawApi setType(String type) {
        this.type = type;
        return this;
    }

    public WithdrawApi setType_id(String type_id) {
        this.type_id = type_id;
        return this;
    }

    /**
     * Although declared after the setters, type and type_id are still fields of this request. A
     * field whose setter is never called stays null.
     */
    public String type;
    public String type_id;
}
