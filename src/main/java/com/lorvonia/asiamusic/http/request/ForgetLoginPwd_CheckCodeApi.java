/*
 * Checks an SMS code for a forgotten login password by sending captcha together with pwd_token to
 * /pwd/checkPwdCaptcha.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 忘记登录密码,验证短信验证码
 */
public final class ForgetLoginPwd_CheckCodeApi implements IRequestApi {
    //验证码
    public String captcha;

    //token
    public String pwd_token;

    public ForgetLoginPwd_CheckCodeApi setCaptcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    /**
     * ForgetLoginPwd_UpdatePwdApi sends a field with this same name, so the caller carries one
     * value across both requests.
     */
    public ForgetLoginPwd_CheckCodeApi setPwd_token(String pwd_token) {
        this.pwd_token = pwd_token;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/checkPwdCaptcha";
    }
}
