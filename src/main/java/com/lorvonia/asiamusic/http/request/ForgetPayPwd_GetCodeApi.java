/*
 * Asks /pwd/getCaptcha to send an SMS code for a forgotten pay password, with the mobile number as
 * its only parameter.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 忘记支付密码，获取短信验证码
 */
public final class ForgetPayPwd_GetCodeApi implements IRequestApi {
    public String mobile;

    public ForgetPayPwd_GetCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/getCaptcha";
    }
}
