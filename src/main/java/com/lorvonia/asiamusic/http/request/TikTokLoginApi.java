/*
 * Describes a call to /oauth/access_token/ on TikTok's open API host. It carries four string
 * fields: client_key, client_secret, code and grant_type. Each setter returns this, so the values
 * can be set in one chain.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;

public final class TikTokLoginApi implements IRequestApi, IRequestHost {
    public String client_key;
    public String client_secret;
    public String code;
    public String grant_type;

    public TikTokLoginApi setClient_key(String client_key) {
        this.client_key = client_key;
        return this;
    }

    public TikTokLoginApi setClient_secret(String client_secret) {
        this.client_secret = client_secret;
        return this;
    }

    public TikTokLoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    public TikTokLoginApi setGrant_type(String grant_type) {
        this.grant_type = grant_type;
        return this;
    }

    @Override
    public String getApi() {
        return "/oauth/access_token/";
    }

    /**
     * Implementing IRequestHost sends this request to the host returned here instead of the app's
     * usual server, while getApi supplies the path.
     */
    @Override
    public String getHost() {
        return "https://open-api.tiktok.com";
    }
}
