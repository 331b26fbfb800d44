/*
 * Sends a mobile value to /auth/getCaptcha; setMobile returns the same object so the call can be
 * chained.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class RegisterGetCodeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/auth/getCaptcha";
    }

    public String mobile;

    public RegisterGetCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }
}
