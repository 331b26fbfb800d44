/*
 * Requests an SMS code for a forgotten login password by sending the mobile number to
 * /pwd/getLoginPwdCaptcha.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 忘记登录密码,获取短信验证码
 */
public final class ForgetLoginPwd_GetCodeApi implements IRequestApi {
    //手机号
    public String mobile;

    public ForgetLoginPwd_GetCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/getLoginPwdCaptcha";
    }
}
