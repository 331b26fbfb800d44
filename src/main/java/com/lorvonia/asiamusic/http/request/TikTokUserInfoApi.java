/*
 * Describes a call to /user/info/ on the same TikTok host that TikTokLoginApi uses. It carries
 * access_token, open_id and a set of field names, and each setter returns this for chaining.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;

import java.util.Set;

public final class TikTokUserInfoApi implements IRequestApi, IRequestHost {
    public String access_token;
    public Set<String> fields;
    public String open_id;

    public TikTokUserInfoApi setAccess_token(String access_token) {
        this.access_token = access_token;
        return this;
    }

    /**
     * Stores the caller's own set, not a copy, so later changes to that set show up in this
     * request.
     */
    public TikTokUserInfoApi setFields(Set<String> fields) {
        this.fields = fields;
        return this;
    }

    public TikTokUserInfoApi setOpen_id(String open_id) {
        this.open_id = open_id;
        return this;
    }

    @Override
    public String getApi() {
        return "/user/info/";
    }

    @Override
    public String getHost() {
        return "https://open-api.tiktok.com";
    }
}
