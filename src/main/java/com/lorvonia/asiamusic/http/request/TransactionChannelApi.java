package com.lorvonia.asiamusic.http.request;

import c.k.c.g.ApiRequest;

/**
 * Single type string; null until setType is called.
 */
public final class TransactionChannelApi implements ApiRequest {
    @Override
    public String getApi() {
        return "/finance/channels";
    }

    public String type;

    public TransactionChannelApi setType(String type) {
        this.type = type;
        return this;
    }

}
