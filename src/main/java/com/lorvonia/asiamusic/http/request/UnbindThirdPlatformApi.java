/*
 * Sends a single type string to /user/relieveFacePwd; setType stores it unchanged and returns this
 * for chaining.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class UnbindThirdPlatformApi  implements IRequestApi {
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
