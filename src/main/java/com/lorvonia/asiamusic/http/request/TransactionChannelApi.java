/*
 * Sends one type string to /finance/channels; setType returns this for chaining, and the value
 * stays null if it is never set.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class TransactionChannelApi implements IRequestApi {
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
