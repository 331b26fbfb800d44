/*
 * Carries a captcha and a tump_token to /auth/checkCaptcha; the setters return this for chaining,
 * and a field that is never set stays null.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class RegisterCheckCodeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/auth/checkCaptcha";
    }

    public String captcha;
    public String tump_token;

    public RegisterCheckCodeApi setCaptcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public RegisterCheckCodeApi setTump_token(String tump_token) {
        this.tump_token = tump_token;
        return this;
    }

}
