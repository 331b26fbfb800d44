/*
 * Checks an SMS code for a forgotten pay password at /pwd/checkCaptcha. Unlike the login flow, it
 * sends code and has no token field.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 忘记支付密码,验证短信验证码
 */
public final class ForgetPayPwd_CheckCodeApi implements IRequestApi {
    //验证码
    public String code;

    public ForgetPayPwd_CheckCodeApi setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/checkCaptcha";
    }
}
