/*
 * Sends one mobile number to /auth/checkMobile, in a field named mobile like the one in the
 * forgot-password code requests.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 验证手机号
 */
public final class CheckMobileApi implements IRequestApi {
    public String mobile;

    public CheckMobileApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String getApi() {
        return "/auth/checkMobile";
    }
}
