/*
 * Requests /transaction/getRecord with three string values: last_id, trans_type and type. Each
 * setter assigns one field and returns this for chaining.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class TransactionApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/transaction/getRecord";
    }
    public String last_id;

    public TransactionApi setLast_id(String last_id) {
        this.last_id = last_id;
        return this;
    }

    public TransactionApi setTrans_type(String trans_type) {
        this.trans_type = trans_type;
        return this;
    }

    public TransactionApi setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * trans_type and type are separate fields, so setting one leaves the other unchanged.
     */
    public String trans_type;
    public String type;
}
