package com.lorvonia.asiamusic.http.request;

import c.k.c.g.ApiRequest;

/**
 * Only parameter is type, a String left null until setType is called.
 */
public final class UnbindThirdPlatformApi  implements ApiRequest {
    @Override
    public String getApi() {
        return "/user/relieveFacePwd";
    }

    public String type;

    public UnbindThirdPlatformApi setType(String type) {
        this.type = type;
        return this;
    }
}
