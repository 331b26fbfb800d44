/*
 * Sends a keyword to /home/search; setKeyword stores it unchanged and returns this for chaining.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class SearchApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/home/search";
    }

    public String keyword;

    public SearchApi setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
